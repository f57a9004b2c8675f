// Stand-in for androidx.appcompat.app.AppCompatDialogFragment: a plain b.m.b.b_2.
package androidx.appcompat.app;

public class AppCompatDialogFragment extends b.m.b.b_2 {
}
