// Stand-in for a Mobile Ads native ad image.
package c.c.b.b.a.s;

public abstract class b_2 {
}
