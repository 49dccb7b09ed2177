package com.prisator.partner.stub;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of a stand-in for the agent platform server, for tests and the start command: maps each
 * {@code command_id} of {@code mobile/invoke} to its {@link Handler}. Area classes fill it (see
 * {@link Areas}); a command_id registered twice is a programming error.
 */
public final class Registry {
    private final Map<String, Handler> handlers = new TreeMap<>();

    public Registry add(String commandId, Handler handler) {
        if (handlers.containsKey(commandId)) {
            throw new IllegalStateException("command_id registered twice: " + commandId);
        }
        handlers.put(commandId, handler);
        return this;
    }

    public Handler get(String commandId) {
        return handlers.get(commandId);
    }

    public Set<String> commands() {
        return Collections.unmodifiableSet(handlers.keySet());
    }
}
