// Stand-in for the datatransport retry strategy: a(input, result) gives the next input, or null.
package c.c.b.a.f.p;

public interface a_2<TInput, TResult> {
    TInput a(TInput input, TResult result);
}
