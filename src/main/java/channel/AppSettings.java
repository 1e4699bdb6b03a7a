/*
 * Joins the Settings model and ChannelComponent into one type without adding members.
 */
package channel;

import model.Settings;

public interface AppSettings extends Settings, ChannelComponent {}
