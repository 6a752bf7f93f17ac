/*
 * Jackson-bound view of the JSON metadata string inside a Flight request. It holds the actor as
 * base64 of its protobuf bytes plus two optional session values, and ignores unknown JSON keys.
 * The no-arg constructor serves deserialization, and the three-argument constructor encodes an
 * Actor for senders.
 */
package com.elverel.microservice.headlessbi.flight;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.microservices.common.v1.Actor;

import java.util.Base64;

/**
 * Flight metadata carried as a JSON object.
 * The actor is stored as a base64-encoded serialized {@link Actor}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightRequestMetadata {

    private static final String ACTOR_V1_HEADER = "tableau-actor-v1-bin";

    @JsonProperty(ACTOR_V1_HEADER)
    private String serializedActor;

    @JsonProperty("X-Session-Id")
    private String vizqlSessionId;

    @JsonProperty("Global-Session-Header")
    private String globalSessionHeader;

    public FlightRequestMetadata() {
    }

    public FlightRequestMetadata(Actor actor, String vizqlSessionId, String globalSessionHeader) {
        // Base64 is needed because the JSON field must be text while the actor is binary protobuf.
        // A null actor throws NullPointerException here.
        this.serializedActor = Base64.getEncoder().encodeToString(actor.toByteArray());
        this.vizqlSessionId = vizqlSessionId;
        this.globalSessionHeader = globalSessionHeader;
    }

    public String getSerializedActor() {
        return serializedActor;
    }

    public String getVizqlSessionId() {
        return vizqlSessionId;
    }

    public String getGlobalSessionHeader() {
        return globalSessionHeader;
    }
}
