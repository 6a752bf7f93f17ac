/*
 * Builds the protobuf file descriptor for a set of group-field and set-function message types and
 * the reflection tables that go with each of them. A static initializer parses the embedded
 * serialized descriptor data and links it against four dependency descriptors. It then takes each
 * message descriptor out of the result by position and pairs it with a FieldAccessorTable built
 * from that message's CamelCase field names. The package-private static fields are each assigned
 * once during class initialization, so any code that touches this class first runs the whole
 * initializer. getDescriptor hands the finished file descriptor to other descriptor files and to
 * reflection-based callers.
 */
package com.vallalor.datasourcemodel.v1.fields;

/**
 * Final holder with only static members; it carries descriptors and accessor tables, not message
 * data.
 */
public final class GroupField {
  /**
   * The private constructor blocks instances, since every member is static.
   */
  private GroupField() {}
  /**
   * The body is empty, so calling this overload adds nothing to the registry it receives.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast is what makes this delegate rather than recurse: ExtensionRegistry extends
   * ExtensionRegistryLite, so calling registerAllExtensions(registry) with the un-cast argument
   * would resolve to this more specific overload again and loop until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Descriptor for the message at position 0 of the file's top-level message list. It is assigned
   * in the static block only after the file descriptor exists, because it is read from that
   * descriptor.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_descriptor;
  /**
   * Pairs the descriptor above with the message's field names so protobuf reflection can find the
   * generated getters and setters by name. It stays unbound to concrete classes until
   * ensureFieldAccessorsInitialized is called on it.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_fieldAccessorTable;
  /**
   * Descriptor for position 1 of the top-level list. That message also owns the nested entry type
   * declared two fields below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_SetFunction_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_SetFunction_fieldAccessorTable;
  /**
   * This descriptor is not a top-level message; it is read from the nested types of the
   * SetFunction descriptor, so its position is counted within that message and not within the
   * file.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_SetFunction_UserAttributesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_SetFunction_UserAttributesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_LevelSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_LevelSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_DescendantsSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_DescendantsSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_EndSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_EndSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_ExtractSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_ExtractSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_FilterSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_FilterSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveDimensionBounds_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveDimensionBounds_fieldAccessorTable;
  /**
   * Each descriptor and table pair from here down follows the same rule: the name in the field
   * matches the message whose position the static block reads, and the two must be kept in step
   * when messages are added or moved.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_HierarchySetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_HierarchySetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionProperties_fieldAccessorTable;
  /**
   * Descriptor for the binding message read at position 12. It sits between the named-set
   * properties at 11 and the order properties at 13, so inserting a message ahead of it shifts
   * every later position.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionBinding_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionBinding_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_OrderSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_OrderSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_RangeSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_RangeSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_ReferenceSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_ReferenceSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_RelativeDateRangeSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_RelativeDateRangeSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_ReorderDimensionalitySetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_ReorderDimensionalitySetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_UnionSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_UnionSetFunctionProperties_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_TupleSetFunctionProperties_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_TupleSetFunctionProperties_fieldAccessorTable;
  /**
   * Descriptor for position 20. Several other message tables in this class, such as those for
   * extract, reorder, tuple and named-set properties, list a field that is resolved against a
   * dimensionality type when the file is built.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimensionality_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimensionality_fieldAccessorTable;
  /**
   * Descriptor for position 21, the last position the static block reads from the top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimension_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimension_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block. Calling this from outside the class
   * first forces class initialization, so an outside caller gets the built descriptor and not the
   * unassigned default.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once, at the start of the static block. Every later step in that block reads it
   * through getDescriptor, so it must be set before any message descriptor is looked up.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data, split into many string literals that Java joins at compile time.
    // Each char carries one byte of the encoded descriptor, so the text must stay byte-exact. A
    // changed or dropped character breaks parsing, and class initialization then fails with an
    // error instead of yielding a descriptor.
    java.lang.String[] descriptorData = new java.lang.String[] {
      "\n4tableau/data-source-model/v1/fields/Gro" +
      "upField.proto\022!tableau.datasourcemodel.v" +
      "1.fields\0323tableau/data-source-model/v1/b" +
      "ase/CommonEnums.proto\0321tableau/data-sour" +
      "ce-model/v1/data/DataValue.proto\0325tablea" +
      "u/data-source-model/v1/base/QualifiedNam" +
      "e.proto\0325tableau/data-source-model/v1/fi" +
      "elds/ColumnField.proto\"\315\003\n\024GroupFieldPro" +
      "perties\022S\n\021column_properties\030\001 \001(\01328.tab" +
      "leau.datasourcemodel.v1.fields.ColumnFie" +
      "ldProperties\022@\n\nname_style\030\002 \001(\0162,.tabl" +
      "eau.datasourcemodel.v1.fields.NameStyle\022" +
      "@\n\010function\030\003 \001(\0132..tableau.datasourcemo" +
      "del.v1.fields.SetFunction\022\027\n\017is_server_g" +
      "roup\030\004 \001(\010\022\024\n\014is_descended\030\005 \001(\010\022D\n\014colu" +
      "mn_names\030\006 \003(\0132..tableau.datasourcemodel" +
      ".v1.base.QualifiedName\022T\n\016dimensionality" +
      "\030\007 \001(\0132<.tableau.datasourcemodel.v1.fiel" +
      "ds.SetFunctionDimensionality\022\021\n\tdelimite" +
      "r\030\010 \001(\t\"\206\016\n\013SetFunction\022@\n\004type\030\001 \001(\01622." +
      "tableau.datasourcemodel.v1.fields.SetFun" +
      "ctionType\022[\n\017user_attributes\030\002 \003(\0132B.tab" +
      "leau.datasourcemodel.v1.fields.SetFuncti" +
      "on.UserAttributesEntry\022>\n\006inputs\030\003 \003(\0132." +
      ".tableau.datasourcemodel.v1.fields.SetFu" +
      "nction\022\017\n\007is_leaf\030\004 \001(\010\022e\n\026descendants_p" +
      "roperties\030\005 \001(\0132C.tableau.datasourcemode" +
      "l.v1.fields.DescendantsSetFunctionProper" +
      "tiesH\000\022U\n\016end_properties\030\006 \001(\0132;.tableau" +
      ".datasourcemodel.v1.fields.EndSetFunctio" +
      "nPropertiesH\000\022]\n\022extract_properties\030\007 \001(\013" +
      "2?.tableau.datasourcemodel.v1.fields.Extr" +
      "actSetFunctionPropertiesH\000\022[\n\021filter_pro" +
      "perties\030\010 \001(\0132>.tableau.datasourcemodel." +
      "v1.fields.FilterSetFunctionPropertiesH\000\022" +
      "a\n\024hierarchy_properties\030\t \001(\0132A.tableau." +
      "datasourcemodel.v1.fields.HierarchySetFu" +
      "nctionPropertiesH\000\022Y\n\020level_properties\030\n" +
      " \001(\0132=.tableau.datasourcemodel.v1.fields" +
      ".LevelSetFunctionPropertiesH\000\022[\n\021member_" +
      "properties\030\013 \001(\0132>.tableau.datasourcemod" +
      "el.v1.fields.MemberSetFunctionProperties" +
      "H\000\022`\n\024named_set_properties\030\014 \001(\0132@.table" +
      "au.datasourcemodel.v1.fields.NamedSetSet" +
      "FunctionPropertiesH\000\022Y\n\020order_properties" +
      "\030\r \001(\0132=.tableau.datasourcemodel.v1.fiel" +
      "ds.OrderSetFunctionPropertiesH\000\022Y\n\020range" +
      "_properties\030\016 \001(\0132=.tableau.datasourcemo" +
      "del.v1.fields.RangeSetFunctionProperties" +
      "H\000\022a\n\024reference_properties\030\017 \001(\0132A.tablea" +
      "u.datasourcemodel.v1.fields.ReferenceSet" +
      "FunctionPropertiesH\000\022s\n\036relative_date_ran" +
      "ge_properties\030\020 \001(\0132I.tableau.datasource" +
      "model.v1.fields.RelativeDateRangeSetFunc" +
      "tionPropertiesH\000\022z\n!reorder_dimensionali" +
      "ty_properties\030\021 \001(\0132M.tableau.datasource" +
      "model.v1.fields.ReorderDimensionalitySet" +
      "FunctionPropertiesH\000\022Y\n\020union_properties" +
      "\030\022 \001(\0132=.tableau.datasourcemodel.v1.fiel" +
      "ds.UnionSetFunctionPropertiesH\000\022Y\n\020tuple" +
      "_properties\030\023 \001(\0132=.tableau.datasourcemo" +
      "del.v1.fields.TupleSetFunctionProperties" +
      "H\000\0325\n\023UserAttributesEntry\022\013\n\003key\030\001 \001(\t\022\r" +
      "\n\005value\030\002 \001(\t:\0028\001B\031\n\027set_function_proper" +
      "ties\"`\n\032LevelSetFunctionProperties\022B\n\nle" +
      "vel_name\030\001 \001(\0132..tableau.datasourcemodel" +
      ".v1.base.QualifiedName\"\271\001\n DescendantsSe" +
      "tFunctionProperties\022B\n\nlevel_name\030\001 \001(\0132" +
      "..tableau.datasourcemodel.v1.base.Qualif" +
      "iedName\022@\n\004flag\030\002 \001(\01622.tableau.datasour" +
      "cemodel.v1.fields.DescendantsEnum\022\017\n\007sli" +
      "cing\030\003 \001(\010\"\252\001\n\030EndSetFunctionProperties" +
      "\022\030\n\020count_expression\030\001 \001(\t\022;\n\005units\030\002 \001" +
      "(\0162,.tableau.datasourcemodel.v1.fields.S" +
      "ortUnits\0227\n\003end\030\003 \001(\0162*.tableau.datasour" +
      "cemodel.v1.fields.SortEnd\"p\n\034ExtractSetF" +
      "unctionProperties\022P\n\nprojection\030\001 \001(\0132<." +
      "tableau.datasourcemodel.v1.fields.SetFun" +
      "ctionDimensionality\"\230\001\n\033FilterSetFunctio" +
      "nProperties\022F\n\004info\030\001 \001(\01328.tableau.data" +
      "sourcemodel.v1.fields.FilterPerspectiveI" +
      "nfo\022\021\n\tpredicate\030\002 \001(\t\022\036\n\026is_predicate_t" +
      "ransient\030\003 \001(\010\"\264\001\n\025FilterPerspectiveInfo" +
      "\022F\n\004type\030\001 \001(\01628.tableau.datasourcemodel" +
      ".v1.fields.FilterPerspectiveType\022S\n\006boun" +
      "ds\030\002 \003(\0132C.tableau.datasourcemodel.v1.fi" +
      "elds.FilterPerspectiveDimensionBounds\"\362\001" +
      "\n FilterPerspectiveDimensionBounds\022A\n\tdi" +
      "mension\030\001 \001(\0132..tableau.datasourcemodel." +
      "v1.base.QualifiedName\022D\n\013first_tuple\030\002 \001" +
      "(\0132/.tableau.datasourcemodel.v1.data.Dat" +
      "aValueTuple\022E\n\014second_tuple\030\003 \001(\0132/.tabl" +
      "eau.datasourcemodel.v1.data.DataValueTup" +
      "le\"h\n\036HierarchySetFunctionProperties\022F\n\016h" +
      "ierarchy_name\030\001 \001(\0132..tableau.datasource" +
      "model.v1.base.QualifiedName\"\242\001\n\033MemberSe" +
      "tFunctionProperties\022B\n\nlevel_name\030\001 \001(\0132" +
      "..tableau.datasourcemodel.v1.base.Qualif" +
      "iedName\022?\n\013member_name\030\002 \001(\0132*.tableau.d" +
      "atasourcemodel.v1.data.DataValue\"\376\002\n\035Nam" +
      "edSetSetFunctionProperties\022<\n\004name\030\001 \001(\013" +
      "2..tableau.datasourcemodel.v1.base.Quali" +
      "fiedName\022T\n\rname_bindings\030\002 \003(\0132=.tableau" +
      ".datasourcemodel.v1.fields.NamedSetSetFu" +
      "nctionBinding\022X\n\022evaluation_context\030\003 \001(\016" +
      "2<.tableau.datasourcemodel.v1.fields.Name" +
      "dSetEvaluationContext\022\031\n\021remote_expressi" +
      "on\030\004 \001(\t\022T\n\016dimensionality\030\005 \001(\0132<.tableau" +
      ".datasourcemodel.v1.fields.SetFunctionDim" +
      "ensionality\"p\n\032NamedSetSetFunctionBindin" +
      "g\022C\n\013column_name\030\001 \001(\0132..tableau.datasou" +
      "rcemodel.v1.base.QualifiedName\022\r\n\005value\030" +
      "\002 \001(\t\"z\n\032OrderSetFunctionProperties\022\027\n\017so" +
      "rt_expression\030\001 \001(\t\022C\n\tdirection\030\002 \001(\01620" +
      ".tableau.datasourcemodel.v1.fields.SortD" +
      "irection\"\352\001\n\032RangeSetFunctionProperties\022" +
      "B\n\nlevel_name\030\001 \001(\0132..tableau.datasource" +
      "model.v1.base.QualifiedName\022D\n\020from_membe" +
      "r_name\030\002 \001(\0132*.tableau.datasourcemodel.v" +
      "1.data.DataValue\022B\n\016to_member_name\030\003 \001(\013" +
      "2*.tableau.datasourcemodel.v1.data.DataV" +
      "alue\"d\n\036ReferenceSetFunctionProperties\022B" +
      "\n\nfield_name\030\001 \001(\0132..tableau.datasourcem" +
      "odel.v1.base.QualifiedName\"\207\002\n&RelativeD" +
      "ateRangeSetFunctionProperties\022\027\n\017date_ex" +
      "pression\030\001 \001(\t\022D\n\013period_type\030\002 \001(\0162/.tab" +
      "leau.datasourcemodel.v1.base.DatePeriodT" +
      "ype\022\024\n\014first_period\030\003 \001(\005\022\023\n\013last_period" +
      "\030\004 \001(\005\022\027\n\017future_included\030\005 \001(\010\022:\n\006ancho" +
      "r\030\006 \001(\0132*.tableau.datasourcemodel.v1.dat" +
      "a.DataValue\"y\n*ReorderDimensionalitySetF" +
      "unctionProperties\022K\n\005order\030\001 \001(\0132<.table" +
      "au.datasourcemodel.v1.fields.SetFunction" +
      "Dimensionality\"5\n\032UnionSetFunctionProper" +
      "ties\022\027\n\017keep_duplicates\030\001 \001(\010\"\271\001\n\032TupleS" +
      "etFunctionProperties\022Z\n\024tuple_dimensiona" +
      "lity\030\001 \001(\0132<.tableau.datasourcemodel.v1." +
      "fields.SetFunctionDimensionality\022?\n\006tupl" +
      "es\030\002 \003(\0132/.tableau.datasourcemodel.v1.da" +
      "ta.DataValueTuple\"h\n\031SetFunctionDimensio" +
      "nality\022K\n\ndimensions\030\001 \003(\01327.tableau.data" +
      "sourcemodel.v1.fields.SetFunctionDimensi" +
      "on\"\200\001\n\024SetFunctionDimension\022F\n\016hierarchy" +
      "_name\030\001 \001(\0132..tableau.datasourcemodel.v1" +
      ".base.QualifiedName\022 \n\030set_function_leve" +
      "l_flags\030\002 \003(\010*+\n\tNameStyle\022\r\n\tQUALIFIED\020" +
      "\000\022\017\n\013UNQUALIFIED\020\001*\206\005\n\017SetFunctionType\022\030" +
      "\n\024UNKNOWN_SET_FUNCTION\020\000\022\032\n\026ANCESTORS_SE" +
      "T_FUNCTION\020\001\022\033\n\027CROSS_JOIN_SET_FUNCTION\020" +
      "\002\022\034\n\030DESCENDANTS_SET_FUNCTION\020\003\022\034\n\030EMPTY" +
      "_LEVEL_SET_FUNCTION\020\004\022\024\n\020END_SET_FUNCTIO" +
      "N\020\005\022\027\n\023EXCEPT_SET_FUNCTION\020\006\022\030\n\024EXTRACT_" +
      "SET_FUNCTION\020\007\022\027\n\023FILTER_SET_FUNCTION\020\010\022" +
      "\"\n\036HIERARCHY_MEMBERS_SET_FUNCTION\020\t\022\035\n\031I" +
      "NTERSECTION_SET_FUNCTION\020\n\022\036\n\032LEVEL_MEMB" +
      "ERS_SET_FUNCTION\020\013\022\027\n\023MEMBER_SET_FUNCTIO" +
      "N\020\014\022\032\n\026NAMED_SET_SET_FUNCTION\020\r\022\026\n\022ORDER" +
      "_SET_FUNCTION\020\016\022\026\n\022RANGE_SET_FUNCTION\020\017\022\032" +
      "\n\026REFERENCE_SET_FUNCTION\020\020\022$\n RELATIVE_D" +
      "ATE_RANGE_SET_FUNCTION\020\021\022\'\n#REORDER_DIME" +
      "NSIONALITY_SET_FUNCTION\020\022\022\026\n\022UNION_SET_F" +
      "UNCTION\020\023\022\036\n\032VISUAL_TOTALS_SET_FUNCTION\020" +
      "\024\022\027\n\023TUPLES_SET_FUNCTION\020\025*\262\001\n\017Descenda" +
      "ntsEnum\022\034\n\030DESCENDANTS_ENUM_UNKNOWN\020\000\022\010\n" +
      "\004SELF\020\001\022\t\n\005AFTER\020\002\022\022\n\016SELF_AND_AFTER\020\003\022\n" +
      "\n\006BEFORE\020\004\022\023\n\017SELF_AND_BEFORE\020\005\022\024\n\020BEFOR" +
      "E_AND_AFTER\020\006\022\025\n\021SELF_BEFORE_AFTER\020\007\022\n\n\006" +
      "LEAVES\020\010*c\n\tSortUnits\022\013\n\007PERCENT\020\000\022\013\n\007R" +
      "ECORDS\020\001\022\022\n\016SAMPLE_PERCENT\020\002\022\022\n\016SAMPLE_R" +
      "ECORDS\020\003\022\024\n\020SUBQUERY_RECORDS\020\004*\036\n\007SortE" +
      "nd\022\007\n\003TOP\020\000\022\n\n\006BOTTOM\020\001*D\n\025FilterPerspe" +
      "ctiveType\022\013\n\007REALITY\020\000\022\t\n\005FIRST\020\001\022\010\n\004LAS" +
      "T\020\002\022\t\n\005TUPLE\020\003*4\n\031NamedSetEvaluationCont" +
      "ext\022\n\n\006Static\020\000\022\013\n\007Dynamic\020\001*\"\n\rSortDir" +
      "ection\022\007\n\003ASC\020\000\022\010\n\004DESC\020\001B\230\001\n%com.tableau" +
      ".datasourcemodel.v1.fieldsP\001Zmgit.vendor" +
      "internal.example/go-service-interfaces/t" +
      "ds-service-go-interface/tableau/data-sou" +
      "rce-model/v1/fieldsb\006proto3"
    };
    // Parses descriptorData and resolves its references to other files against the four
    // descriptors passed in. Each of those is fetched through its own class's getDescriptor, which
    // forces that class's static initializer to run first. That way types from CommonEnums,
    // DataValueOuterClass, QualifiedNameOuterClass and ColumnField already exist when fields here
    // refer to them. If a needed dependency were left out of the array, building this file would
    // fail.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.datasourcemodel.v1.base.CommonEnums.getDescriptor(),
          com.vallalor.datasourcemodel.v1.data.DataValueOuterClass.getDescriptor(),
          com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor(),
          com.vallalor.datasourcemodel.v1.fields.ColumnField.getDescriptor(),
        });
    // getMessageTypes lists only top-level messages, in the order the descriptor data declares
    // them. For example, position 1 is SetFunction, and its nested entry type is not counted here.
    // So position 2 is LevelSetFunctionProperties, and the nested entry has to be fetched
    // separately from SetFunction's nested types.
    internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The eight names must appear in the same order as the message's fields. Reflection joins each
    // name with prefixes such as get, set and has to find methods like getIsServerGroup, so a
    // misspelled or misplaced name binds the wrong accessor or fails when the table is first
    // initialized.
    internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_GroupFieldProperties_descriptor,
        new java.lang.String[] { "ColumnProperties", "NameStyle", "Function", "IsServerGroup", "IsDescended", "ColumnNames", "Dimensionality", "Delimiter", });
    // Position 1 of the top-level list. The descriptor taken here is reused two steps below to
    // reach the nested entry type, so this assignment has to come first.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunction_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // This table has twenty names, more than any other in this class. FieldAccessorTable reads the
    // list as all fields first and then the oneof names, so the final SetFunctionProperties entry
    // lines up with a oneof and not with a field. Adding a field to the message means inserting
    // its name before that last entry, not after it.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunction_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_SetFunction_descriptor,
        new java.lang.String[] { "Type", "UserAttributes", "Inputs", "IsLeaf", "DescendantsProperties", "EndProperties", "ExtractProperties", "FilterProperties", "HierarchyProperties", "LevelProperties", "MemberProperties", "NamedSetProperties", "OrderProperties", "RangeProperties", "ReferenceProperties", "RelativeDateRangeProperties", "ReorderDimensionalityProperties", "UnionProperties", "TupleProperties", "SetFunctionProperties", });
    // getNestedTypes().get(0) counts positions within SetFunction only. This is why the entry type
    // is not taken from the file-level list, where position 2 already belongs to a different
    // message.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunction_UserAttributesEntry_descriptor =
      internal_static_tableau_datasourcemodel_v1_fields_SetFunction_descriptor.getNestedTypes().get(0);
    // Two names, Key and Value, the shape protobuf gives a map entry message. Reflection over the
    // map field in SetFunction goes through this entry table.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunction_UserAttributesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_SetFunction_UserAttributesEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // From here on, each step reads the next position, 2 through 21, in declaration order.
    // Reordering these lines does no harm, but the number passed to get must match the message the
    // field name refers to.
    internal_static_tableau_datasourcemodel_v1_fields_LevelSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_datasourcemodel_v1_fields_LevelSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_LevelSetFunctionProperties_descriptor,
        new java.lang.String[] { "LevelName", });
    // Three names, in field order: LevelName, Flag and Slicing.
    internal_static_tableau_datasourcemodel_v1_fields_DescendantsSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_datasourcemodel_v1_fields_DescendantsSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_DescendantsSetFunctionProperties_descriptor,
        new java.lang.String[] { "LevelName", "Flag", "Slicing", });
    // Position 4; the table that follows carries the count expression, units and end for this
    // message.
    internal_static_tableau_datasourcemodel_v1_fields_EndSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_datasourcemodel_v1_fields_EndSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_EndSetFunctionProperties_descriptor,
        new java.lang.String[] { "CountExpression", "Units", "End", });
    internal_static_tableau_datasourcemodel_v1_fields_ExtractSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_datasourcemodel_v1_fields_ExtractSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_ExtractSetFunctionProperties_descriptor,
        new java.lang.String[] { "Projection", });
    // Position 6. The table holds three names, and Info points to the message read at position 7
    // just below.
    internal_static_tableau_datasourcemodel_v1_fields_FilterSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_datasourcemodel_v1_fields_FilterSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_FilterSetFunctionProperties_descriptor,
        new java.lang.String[] { "Info", "Predicate", "IsPredicateTransient", });
    // Position 7. Its table pairs Type with Bounds, and Bounds is resolved against the
    // dimension-bounds message read next at position 8.
    internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveInfo_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveInfo_descriptor,
        new java.lang.String[] { "Type", "Bounds", });
    internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveDimensionBounds_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveDimensionBounds_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_FilterPerspectiveDimensionBounds_descriptor,
        new java.lang.String[] { "Dimension", "FirstTuple", "SecondTuple", });
    // Position 9; its single name, HierarchyName, is also reused by the dimension message at
    // position 21, since each table keeps its own list.
    internal_static_tableau_datasourcemodel_v1_fields_HierarchySetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_datasourcemodel_v1_fields_HierarchySetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_HierarchySetFunctionProperties_descriptor,
        new java.lang.String[] { "HierarchyName", });
    internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_MemberSetFunctionProperties_descriptor,
        new java.lang.String[] { "LevelName", "MemberName", });
    // Position 11. Its five names include NameBindings and Dimensionality, which resolve to the
    // messages read at positions 12 and 20.
    internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionProperties_descriptor,
        new java.lang.String[] { "Name", "NameBindings", "EvaluationContext", "RemoteExpression", "Dimensionality", });
    internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionBinding_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionBinding_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_NamedSetSetFunctionBinding_descriptor,
        new java.lang.String[] { "ColumnName", "Value", });
    // Position 13; its two names are SortExpression and Direction.
    internal_static_tableau_datasourcemodel_v1_fields_OrderSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_datasourcemodel_v1_fields_OrderSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_OrderSetFunctionProperties_descriptor,
        new java.lang.String[] { "SortExpression", "Direction", });
    // Position 14; a level name and two member names, from and to, bound to fields in that order.
    internal_static_tableau_datasourcemodel_v1_fields_RangeSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_tableau_datasourcemodel_v1_fields_RangeSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_RangeSetFunctionProperties_descriptor,
        new java.lang.String[] { "LevelName", "FromMemberName", "ToMemberName", });
    internal_static_tableau_datasourcemodel_v1_fields_ReferenceSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_tableau_datasourcemodel_v1_fields_ReferenceSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_ReferenceSetFunctionProperties_descriptor,
        new java.lang.String[] { "FieldName", });
    // Position 16. This table has six names, the longest list after SetFunction and
    // GroupFieldProperties, covering an expression, period type, first and last periods, a future
    // flag and an anchor.
    internal_static_tableau_datasourcemodel_v1_fields_RelativeDateRangeSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(16);
    internal_static_tableau_datasourcemodel_v1_fields_RelativeDateRangeSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_RelativeDateRangeSetFunctionProperties_descriptor,
        new java.lang.String[] { "DateExpression", "PeriodType", "FirstPeriod", "LastPeriod", "FutureIncluded", "Anchor", });
    // Position 17. The message has one field, Order, and the descriptor data links it to the
    // dimensionality type.
    internal_static_tableau_datasourcemodel_v1_fields_ReorderDimensionalitySetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_tableau_datasourcemodel_v1_fields_ReorderDimensionalitySetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_ReorderDimensionalitySetFunctionProperties_descriptor,
        new java.lang.String[] { "Order", });
    // Position 18, a single flag field named KeepDuplicates.
    internal_static_tableau_datasourcemodel_v1_fields_UnionSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_tableau_datasourcemodel_v1_fields_UnionSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_UnionSetFunctionProperties_descriptor,
        new java.lang.String[] { "KeepDuplicates", });
    // Position 19; TupleDimensionality and Tuples are bound in that order.
    internal_static_tableau_datasourcemodel_v1_fields_TupleSetFunctionProperties_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_tableau_datasourcemodel_v1_fields_TupleSetFunctionProperties_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_TupleSetFunctionProperties_descriptor,
        new java.lang.String[] { "TupleDimensionality", "Tuples", });
    // Position 20. Its single Dimensions name is resolved against the dimension message read next.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimensionality_descriptor =
      getDescriptor().getMessageTypes().get(20);
    internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimensionality_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimensionality_descriptor,
        new java.lang.String[] { "Dimensions", });
    // Position 21 is the last message read from the top-level list. A message appended to the
    // descriptor data would need its own step here using the next position.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimension_descriptor =
      getDescriptor().getMessageTypes().get(21);
    // HierarchyName comes before SetFunctionLevelFlags because FieldAccessorTable matches names to
    // fields by position in this list.
    internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimension_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_fields_SetFunctionDimension_descriptor,
        new java.lang.String[] { "HierarchyName", "SetFunctionLevelFlags", });
    com.vallalor.datasourcemodel.v1.base.CommonEnums.getDescriptor();
    com.vallalor.datasourcemodel.v1.data.DataValueOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor();
    com.vallalor.datasourcemodel.v1.fields.ColumnField.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
