// Stand-in for the Play services API's result of a call.
package com.google.android.gms.common.api;

public interface Result {
}
