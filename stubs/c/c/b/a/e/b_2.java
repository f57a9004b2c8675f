// Stand-in for the datatransport backend function: a(input) gives the result.
package c.c.b.a.e;

public interface b_2<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input) throws TException;
}
