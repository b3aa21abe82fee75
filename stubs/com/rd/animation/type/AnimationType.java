// Stand-in for com.rd.animation.type.AnimationType of the page indicator library
// (com.romandanylyk:pageindicatorview), which no registry here serves: the animation kinds of the dots.
package com.rd.animation.type;

public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
