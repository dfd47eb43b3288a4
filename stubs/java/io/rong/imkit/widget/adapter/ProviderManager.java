/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.widget.adapter), not the real SDK: the ordered row providers of
 * a list; an item's view type is the index of the first provider that claims it. */
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();

    public void addProvider(IViewProvider<T> provider) {
        providers.add(provider);
    }

    /** Puts provider in the place of the provider of class oldProviderClass (nothing when there is none). */
    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
    }

    public int getItemViewType(T item) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(item)) {
                return i;
            }
        }
        throw new IllegalStateException("no provider for " + item);
    }

    public IViewProvider<T> getProvider(int viewType) {
        return providers.get(viewType);
    }
}
