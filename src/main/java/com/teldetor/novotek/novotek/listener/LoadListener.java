/*
 * Callback that hands over a List of loaded items of type D.
 */
package com.teldetor.novotek.novotek.listener;

import java.util.List;

public interface LoadListener<D> {

    void onLoaded(List<D> items);

}
