package nu.veldezo.event_core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistandin.ApiStandIn;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Path;

import nu.veldezo.event_core.feature.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Not a test (surefire skips it: its name does not end in Test); started by {@link ShowScreen#main}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRunner {
  @Test
  public void show() throws Exception {
    // The app's server: the API stand-in with its data file (-Dapi.data=<file> for another one), on
    // the address of the app's base URL setting.
    String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    Path data = Path.of(System.getProperty("api.data", "stubs/api-data.json"));
    ApiStandIn standIn = ApiStandIn.start(URI.create(baseUrl).getPort(), data);
    System.out.println("=== API stand-in serving " + data + " at " + standIn.baseUrl());
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Lets the screen's first calls to the stand-in answer.
    for (int i = 0; i < 40; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    System.out.println("=== screen of " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    dump(root, "");
    screenshot(root, new File("target/screen.png"));
    standIn.stop();
  }

  static void screenshot(View root, File file) {
    try {
      // EXACTLY specs force a 1080 by 1920 size regardless of what the window reported, and layout
      // must come before draw.
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
      System.out.println("=== screenshot: " + file.getAbsolutePath());
    } catch (Throwable t) {
      // Any failure while drawing or writing is only printed, so the view dump above still stands
      // as the run's output.
      System.out.println("=== no screenshot: " + t);
    }
  }

  static void dump(View v, String indent) {
    // A view that is invisible or gone is skipped together with all its children.
    if (v.getVisibility() != View.VISIBLE) return;
    String id = v.getId() == View.NO_ID ? "" : "#" + safeName(v);
    String txt = v instanceof TextView ? " \"" + ((TextView) v).getText().toString().replace("\n", "\\n") + "\"" : "";
    // A ViewGroup with neither an id nor text prints nothing, and its children keep the same
    // indent. For example, a plain FrameLayout around one TextView prints just the TextView line.
    if (!(v instanceof ViewGroup) || !id.isEmpty() || !txt.isEmpty()) {
      System.out.println(indent + v.getClass().getSimpleName() + id + txt);
      indent += "  ";
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
    }
  }

  static String safeName(View v) {
    try {
      // Ids made at runtime have no resource entry, so the lookup throws and the hex form of the
      // id is printed instead.
      return v.getResources().getResourceEntryName(v.getId());
    } catch (Exception e) {
      return Integer.toHexString(v.getId());
    }
  }
}
