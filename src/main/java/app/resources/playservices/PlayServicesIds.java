/*
 * Holds one fixed integer constant as a static field for lookup.
 */
package app.resources.playservices;

public final class PlayServicesIds {
	public static final int common_google_play_services_unknown_issue = 2131492904;
}
