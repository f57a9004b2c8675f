// Stand-in for the Play Services IObjectWrapper.
package c.c.b.b.c;

public interface a_2 {
}
