/* Stand-in for the vivo push SDK (com.vivo.push): the listener of a push switch request. */
package com.vivo.push;

public interface IPushActionListener {
    /**
     * @param state 0 when the request succeeded, otherwise the reason it failed
     */
    void onStateChanged(int state);
}
