// Stand-in for the Play Services IObjectWrapper.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
