package com.seldefen.gdr;

// The feed ad's video events; the floating ad has nothing to do with them.
public class ViewHandler {
}
