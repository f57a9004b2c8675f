// Stand-in for the remote video controller that c.c.b.b.a.p drives.
package c.c.b.b.e.a;

public interface RemoteVideoController {
}
