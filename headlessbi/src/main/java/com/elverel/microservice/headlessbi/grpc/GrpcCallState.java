package com.elverel.microservice.headlessbi.grpc;

import io.grpc.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides a context to store state per gRPC call
 */
public class GrpcCallState {

    public static final Context.Key<GrpcCallState> STATE_KEY = Context.key("call-state");

    /**
     * Not synchronized. getState returns null for a name never set, and a repeated name replaces
     * the earlier value.
     */
    private final Map<String,String> m_state = new HashMap<>();
    public GrpcCallState(){
    }

    public void setState(String name, String value) {
        m_state.put(name, value);
    }

    public String getState(String name) { return m_state.get(name); }
}
