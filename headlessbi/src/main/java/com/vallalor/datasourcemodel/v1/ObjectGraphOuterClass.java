/*
 * Builds, once when the class is first loaded, the protobuf file descriptor for the object-graph
 * schema, along with the descriptor and reflection accessor table for each of its three message
 * types. The static initializer first turns the serialized descriptor strings into a
 * FileDescriptor. It then takes message types 0, 1 and 2 in order and pairs each with a
 * FieldAccessorTable built from camel-case field names. The indexes and name arrays must follow
 * the order of messages and fields inside the serialized data, or reflection binds the wrong field
 * or fails. getDescriptor only returns what that initializer stored.
 */
package com.vallalor.datasourcemodel.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Static holder only: all of its state is filled in the static block below, and the private
 * constructor stops anyone creating an instance.
 */
public final class ObjectGraphOuterClass {


    /**
     * Package-private, so other classes in this package can read these descriptors and accessor
     * tables without going through a public API.
     */
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_ObjectGraph_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_ObjectGraph_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_fieldAccessorTable;

    private ObjectGraphOuterClass() {
    }

    /**
     * Has an empty body, so calling it adds nothing to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast selects the ExtensionRegistryLite overload; without it, overload resolution
        // would pick this same method, since ExtensionRegistry is the more specific type, and the
        // call would recurse until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Never null once the class is usable, because the static initializer runs before any
        // static method is entered.
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static {
        // Pieces of one serialized descriptor, kept as string literals whose escapes stand for raw
        // bytes; the compiler joins the pieces into a single array element.
        String[] descriptorData = {
                "\n.tableau/data-source-model/v1/ObjectGra" +
                        "ph.proto\022\032tableau.datasourcemodel.v1\"\227\001\n" +
                        "\013ObjectGraph\022<\n" +
                        "\007objects\030\001 \003(\0132+.tabl" +
                        "eau.datasourcemodel.v1.ObjectGraphNode\022" +
                        "J\n" +
                        "\rrelationships\030\002 \003(\01323.tableau.datasou" +
                        "rcemodel.v1.ObjectGraphRelationship\"O\n" +
                        "\017ObjectGraphNode\022\013\n" +
                        "\003uri\030\001 \001(\t\022\n" +
                        "\n" +
                        "\002id\030\002 \001(\t\022\017\n" +
                        "\007caption\030\003 \001(\t\022\022\n" +
                        "\norigin_pds\030\004 \001(\t\"\330\002\n" +
                        "\027ObjectGraphRelationship\022\026\n" +
                        "\016from_object_id\030\001 \001(\t\022\024\n" +
                        "\014to_object_id\030\002 \001(\t\022_\n" +
                        "\021relationship_type\030\003 \001(\016" +
                        "2D.tableau.datasourcemodel.v1.ObjectGra" +
                        "phRelationship.RelationshipType\"\255\001\n" +
                        "\020RelationshipType\022!\n" +
                        "\035RELATIONSHIP_TYPE_UNSPECIFIED\020\000\022\034\n" +
                        "\030MANY_TO_ONE_RELATIONSHIP\020\001\022\034\n" +
                        "\030ONE_TO_MANY_RELATIONSHIP\020\002\022\033\n" +
                        "\027ONE_TO_ONE_RELATIONSHIP\020\003\022\035\n" +
                        "\031MANY_TO_MANY_RELATIONSHIP\020\004B\212\001\n" +
                        "\036com.tableau.datasourcemodel.v1P\001Zfsourcecontrol-host" +
                        ".example/go-service-interfaces/tds-service-go-interfa" +
                        "ce/tableau/data-source-model/v1b\006p" +
                        "roto3"

        };
        // The empty array means no other file descriptors are supplied as dependencies when the
        // bytes are parsed.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        });
        internal_static_tableau_datasourcemodel_v1_ObjectGraph_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are camel-case field names, e.g. "Objects" for repeated field objects; the table
        // uses them to find the matching accessor methods by reflection, so a typo only shows up
        // at run time.
        internal_static_tableau_datasourcemodel_v1_ObjectGraph_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_datasourcemodel_v1_ObjectGraph_descriptor,
                new String[]{"Objects", "Relationships",});
        internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Four names, in the same order as fields uri, id, caption and origin_pds.
        internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_descriptor,
                new String[]{"Uri", "Id", "Caption", "OriginPds",});
        internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // "RelationshipType" covers the enum field, which is read both as a constant and as a raw
        // int value.
        internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_descriptor,
                new String[]{"FromObjectId", "ToObjectId", "RelationshipType",});
    }
}
