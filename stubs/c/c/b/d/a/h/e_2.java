// Stand-in for the Play Core task executors: a runs on the main looper.
package c.c.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private e_2() {
    }
}
