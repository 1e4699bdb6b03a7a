/*
 * Component and Element exposing a channel's store, analytics, version cache and API service
 * through four getters.
 */
package channel;

import analytics.Analytics;

import api.ApiService;

import model.Component;
import model.Element;

import version.VersionCache;

public interface ChannelComponent extends Component, Element {
    ChannelStore getStore();

    Analytics getAnalytics();

    VersionCache getCache();

    ApiService getApi();
}
