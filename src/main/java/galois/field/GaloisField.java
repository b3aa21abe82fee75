/*
 * Builds exponent and logarithm tables for GF(929) once, in a shared instance, and answers
 * inverse, multiplication and monomial requests by table lookup.
 */
package galois.field;

import polynomial.GaloisPolynomial;

// Arithmetic in the prime field GF(929), using 3 as generator.
public final class GaloisField {
    public static final GaloisField INSTANCE;
    
    static {
        INSTANCE = new GaloisField();
    }
    
    public final int[] expTable;
    public final int[] logTable;
    
    public final GaloisPolynomial onePoly;
    public final GaloisPolynomial zeroPoly;
    
    public GaloisField() {
        this.expTable = new int[929];
        this.logTable = new int[929];
        
        int x = 1;
        // All 929 entries are filled so that expTable[928] wraps back to 1, which inverse reads
        // when its argument is 1.
        for (int i = 0; i < 929; ++i) {
            this.expTable[i] = x;
            
            x = (x * 3) % 929;
        }
        
        // Stopping at 928 keeps logTable[1] at 0; including index 928 would overwrite it with 928.
        for (int i = 0; i < 928; ++i) {
            this.logTable[this.expTable[i]] = i;
        }
        
        this.zeroPoly = new GaloisPolynomial(this, new int[]{0});
        this.onePoly = new GaloisPolynomial(this, new int[]{1});
    }
    
    public final int inverse(final int number) {
        if (number == 0) {
            throw new ArithmeticException();
        }
        // For 3, log 1 gives expTable[927], which is 3 to the power 927.
        return this.expTable[929 - this.logTable[number] - 1];
    }
    
    public final int multiply(final int n, final int n2) {
        if (n == 0 || n2 == 0) {
            return 0;
        }
        final int[] expTable = this.expTable;
        final int[] logTable = this.logTable;
        // Logs add modulo 928: multiply(3, 9) adds logs 1 and 2 and returns expTable[3], which is
        // 27.
        return expTable[(logTable[n] + logTable[n2]) % 928];
    }
    
	public final GaloisPolynomial monomial(final int i, final int i2) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        if (i2 == 0) {
            return this.zeroPoly;
        }
        // Degree i needs i + 1 slots; the coefficient goes in slot 0 and the other slots stay
        // zero.
        final int[] array = new int[i + 1];
        array[0] = i2;
        return new GaloisPolynomial(this, array);
    }
}
