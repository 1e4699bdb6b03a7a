/*
 * Marker type: a Store for channels that declares no members of its own.
 */
package channel;

import model.Store;

public interface ChannelStore extends Store {}
