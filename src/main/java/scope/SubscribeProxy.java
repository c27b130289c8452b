package scope;

import autodispose2.ObservableSubscribeProxy;

/**
 * What {@link ScopeConverters#bind} turns an Observable into: AutoDispose's subscribe proxy, whose
 * subscriptions end when the scope (a lifecycle) ends.
 */
public interface SubscribeProxy<T> extends ObservableSubscribeProxy<T> {
}
