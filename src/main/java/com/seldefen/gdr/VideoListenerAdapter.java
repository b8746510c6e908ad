/*
 * Subclass of ViewHandler that adds nothing, so it behaves exactly like ViewHandler.
 */
package com.seldefen.gdr;

public class VideoListenerAdapter extends ViewHandler {
}
