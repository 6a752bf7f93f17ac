/*
 * Converts between protobuf request and response messages and the service's own model classes, in
 * both directions. Inbound, the public translateGrpc* methods check that a datasource is present,
 * map it, and then walk the query's fields, filters, parameters and nested table calculations into
 * model objects. Outbound, the *ToGrpc methods turn metadata, supported functions, datasource
 * models and result rows into builders, and set a field only when the model value is present. Enum
 * values cross between the two sides through static EnumMaps that pair a model constant's ordinal
 * with a protobuf constant's number. These maps are filled once during class initialization and
 * are only read after that.
 */
package com.elverel.microservice.headlessbi.query;

import com.elverel.microservice.headlessbi.util.QueryUtility;
import com.elverel.microservice.headlessbi.util.RowValueArray;
import com.elverel.microservice.headlessbi.v1.model.AnyValueParameter;
import com.elverel.microservice.headlessbi.v1.model.ConditionFilter;
import com.elverel.microservice.headlessbi.v1.model.ConditionalFilterCondition;
import com.elverel.microservice.headlessbi.v1.model.CustomTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.DataType;
import com.elverel.microservice.headlessbi.v1.model.Datasource;
import com.elverel.microservice.headlessbi.v1.model.FieldMetadata;
import com.elverel.microservice.headlessbi.v1.model.FieldRole;
import com.elverel.microservice.headlessbi.v1.model.FieldType;
import com.elverel.microservice.headlessbi.v1.model.FilterField;
import com.elverel.microservice.headlessbi.v1.model.FiscalYearStart;
import com.elverel.microservice.headlessbi.v1.model.FunctionType;
import com.elverel.microservice.headlessbi.v1.model.GetDatasourceModelRequest;
import com.elverel.microservice.headlessbi.v1.model.ImageRole;
import com.elverel.microservice.headlessbi.v1.model.ListParameter;
import com.elverel.microservice.headlessbi.v1.model.ListSupportedFunctionRequest;
import com.elverel.microservice.headlessbi.v1.model.MatchFilter;
import com.elverel.microservice.headlessbi.v1.model.MovingTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.NestedTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.PercentOfTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.PercentileTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeDateParameter;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeFilterBase;
import com.elverel.microservice.headlessbi.v1.model.QuantitativeRangeParameter;
import com.elverel.microservice.headlessbi.v1.model.Query;
import com.elverel.microservice.headlessbi.v1.model.QueryDatasourceOptions;
import com.elverel.microservice.headlessbi.v1.model.QueryOptions;
import com.elverel.microservice.headlessbi.v1.model.QueryRequest;
import com.elverel.microservice.headlessbi.v1.model.ReadMetadataRequest;
import com.elverel.microservice.headlessbi.v1.model.RunningTotalTableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.SetFilter;
import com.elverel.microservice.headlessbi.v1.model.StartOfWeek;
import com.elverel.microservice.headlessbi.v1.model.SupportedFunction;
import com.elverel.microservice.headlessbi.v1.model.TableCalcCustomSort;
import com.elverel.microservice.headlessbi.v1.model.TableCalcSpecification;
import com.elverel.microservice.headlessbi.v1.model.TopNFilter;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import tableau.headlessbi.v1.AliasedDataValue;
import tableau.headlessbi.v1.BinField;
import tableau.headlessbi.v1.CalculatedField;
import tableau.headlessbi.v1.CalculatedFilterField;
import tableau.headlessbi.v1.DataValue;
import tableau.headlessbi.v1.DatasourceModelOutput;
import tableau.headlessbi.v1.DateProperties;
import tableau.headlessbi.v1.DifferenceTableCalcSpecification;
import tableau.headlessbi.v1.DimensionField;
import tableau.headlessbi.v1.DimensionFilterField;
import tableau.headlessbi.v1.Field;
import tableau.headlessbi.v1.FieldAlias;
import tableau.headlessbi.v1.FieldRelationshipExpression;
import tableau.headlessbi.v1.Filter;
import tableau.headlessbi.v1.Formatting;
import tableau.headlessbi.v1.Function;
import tableau.headlessbi.v1.GroupFormula;
import tableau.headlessbi.v1.Grouping;
import tableau.headlessbi.v1.KeyAndValue;
import tableau.headlessbi.v1.ListSupportedFunctionsResponse;
import tableau.headlessbi.v1.LogicalTable;
import tableau.headlessbi.v1.LogicalTableRelationship;
import tableau.headlessbi.v1.LogicalTableRelationshipEndpoint;
import tableau.headlessbi.v1.MeasureField;
import tableau.headlessbi.v1.MeasureFilterField;
import tableau.headlessbi.v1.MetadataOutput;
import tableau.headlessbi.v1.MetadataOutputExtraData;
import tableau.headlessbi.v1.Parameter;
import tableau.headlessbi.v1.ParameterRecord;
import tableau.headlessbi.v1.PeriodType;
import tableau.headlessbi.v1.QuantitativeDateFilter;
import tableau.headlessbi.v1.QuantitativeNumericalFilter;
import tableau.headlessbi.v1.RankTableCalcSpecification;
import tableau.headlessbi.v1.RelationshipExpressionItem;
import tableau.headlessbi.v1.RelativeDateFilter;
import tableau.headlessbi.v1.ReturnFormat;
import tableau.headlessbi.v1.Row;
import tableau.headlessbi.v1.RowItem;
import tableau.headlessbi.v1.SortDirection;
import tableau.headlessbi.v1.SupportedFunctionOverload;
import tableau.headlessbi.v1.TableCalcComputedAggregation;
import tableau.headlessbi.v1.TableCalcField;
import tableau.headlessbi.v1.TableCalcFieldReference;
import tableau.headlessbi.v1.TranslateMetadataToSDMRequest;

/**
 * Spring bean with no instance fields, so one shared instance can serve concurrent calls. All
 * shared state is the static lookup maps, which are only written inside the static initializers.
 */
@Service
public class HBIGrpcToHBITranslator {

   /**
    * Suffixes that mark the protobuf "no value" constants and any model constant with the same
    * suffix. Constants ending in these are left out of every lookup map, so looking them up gives
    * null.
    */
   private static final List<String> EXCLUDED_ENUM_SUFFIXES = List.of("UNSPECIFIED", "UNRECOGNIZED");

   /**
    * Matches on the end of the constant's name, so both "X_UNSPECIFIED" and a bare "UNRECOGNIZED"
    * are excluded. A name that only contains the word further in does not count.
    */
   private static <E extends Enum<E>> boolean isExcludedEnum(E enumValue) {
      String name = enumValue.name();
      return EXCLUDED_ENUM_SUFFIXES.stream().anyMatch(name::endsWith);
   }

   /**
    * Protobuf function to model function, used for measure fields, filter fields, conditions and
    * table-calc references. The excluded protobuf constants have no entry, so an unset function
    * translates to null rather than throwing.
    */
   private static final Map<Function, com.elverel.microservice.headlessbi.v1.model.Function>
           FUNCTION_MAP = new EnumMap<>(Function.class);

   /**
    * The inverse of FUNCTION_MAP, filled in the same loop, so each entry here matches exactly one
    * forward entry. translateFieldMetadataToGrpc uses it for the default aggregation.
    */
   private static final Map<com.elverel.microservice.headlessbi.v1.model.Function, Function>
           FUNCTION_MAP_REV = new EnumMap<>(com.elverel.microservice.headlessbi.v1.model.Function.class);

   static {
      // Each included protobuf constant is paired with the model constant whose ordinal equals its
      // wire number. For example, the protobuf value numbered 3 maps to the fourth constant
      // declared in the model enum. Both enums must therefore keep matching order. Reordering or
      // inserting a model constant silently shifts every pairing after it.
      for (Function grpcFunction : Function.values()) {
         if (!isExcludedEnum(grpcFunction)) {
            // findFirst().get() throws NoSuchElementException if no model constant has that
            // ordinal. Inside a static initializer this surfaces as ExceptionInInitializerError,
            // so the whole class fails to load, not just one translation.
            com.elverel.microservice.headlessbi.v1.model.Function function =
                    Arrays
                            .stream(com.elverel.microservice.headlessbi.v1.model.Function.values())
                            .filter(f -> f.ordinal() == grpcFunction.getNumber())
                            .findFirst()
                            .get();
            // Both directions are written in the same pass, so FUNCTION_MAP and FUNCTION_MAP_REV
            // always agree.
            FUNCTION_MAP.put(grpcFunction, function);
            FUNCTION_MAP_REV.put(function, grpcFunction);
         }
      }
   }

   /**
    * Quantitative filter type for date filters, mapped onto the shared QuantitativeFilterBase enum
    * by ordinal-to-number pairing. The numerical filter map uses the same target enum, so both
    * protobuf enums must number their types in the same order as that enum.
    */
   private static final Map<QuantitativeDateFilter.QuantitativeFilterTypeEnum,
           QuantitativeFilterBase.QuantitativeFilterTypeEnum>
           QUANTITATIVE_DATE_TYPE_MAP = new EnumMap<>(QuantitativeDateFilter.QuantitativeFilterTypeEnum.class);

   static {
      // Same ordinal-equals-number pairing as FUNCTION_MAP. An unset or unrecognized protobuf type
      // is excluded and later yields a null filter type.
      for (var grpcTypeEnum : QuantitativeDateFilter.QuantitativeFilterTypeEnum.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            QuantitativeFilterBase.QuantitativeFilterTypeEnum typeEnum =
                    Arrays
                            .stream(QuantitativeFilterBase.QuantitativeFilterTypeEnum.values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            QUANTITATIVE_DATE_TYPE_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }

   /**
    * Numerical counterpart of QUANTITATIVE_DATE_TYPE_MAP, pairing into the same
    * QuantitativeFilterBase enum.
    */
   private static final Map<QuantitativeNumericalFilter.QuantitativeFilterTypeEnum,
           QuantitativeFilterBase.QuantitativeFilterTypeEnum>
           QUANTITATIVE_NUMERICAL_TYPE_MAP = new EnumMap<>(QuantitativeNumericalFilter.QuantitativeFilterTypeEnum.class);

   static {
      // A protobuf constant without a matching model ordinal fails class initialization here, as
      // in the other initializers.
      for (var grpcTypeEnum : QuantitativeNumericalFilter.QuantitativeFilterTypeEnum.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            QuantitativeFilterBase.QuantitativeFilterTypeEnum typeEnum =
                    Arrays
                            .stream(QuantitativeFilterBase.QuantitativeFilterTypeEnum.values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            QUANTITATIVE_NUMERICAL_TYPE_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }

   /**
    * Protobuf period type to model period type, used for relative date filters. The reverse
    * direction is kept separately in PERIOD_TYPE_REV_MAP.
    */
   private static final Map<PeriodType, com.elverel.microservice.headlessbi.v1.model.PeriodType>
           PERIOD_TYPE_MAP = new EnumMap<>(PeriodType.class);

   static {
      // Excluded protobuf constants get no entry, so a filter without a period type passes null to
      // the model constructor.
      for (var grpcTypeEnum : PeriodType.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            com.elverel.microservice.headlessbi.v1.model.PeriodType typeEnum =
                    Arrays
                            .stream(com.elverel.microservice.headlessbi.v1.model.PeriodType.values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            PERIOD_TYPE_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }

   /**
    * Date range type for relative date filters, paired by ordinal-to-number like the other inbound
    * maps.
    */
   private static final Map<RelativeDateFilter.DateRangeTypeEnum,
           com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter.DateRangeTypeEnum>
           DATE_RANGE_TYPE_MAP = new EnumMap<>(RelativeDateFilter.DateRangeTypeEnum.class);

   static {
      // Same pairing rule. Only constants not ending in the excluded suffixes are added.
      for (var grpcTypeEnum : RelativeDateFilter.DateRangeTypeEnum.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter.DateRangeTypeEnum typeEnum =
                    Arrays
                            .stream(com.elverel.microservice.headlessbi.v1.model
                                    .RelativeDateFilter.DateRangeTypeEnum.values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            DATE_RANGE_TYPE_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }

   /**
    * Outbound map from model to protobuf data type. Here the loop runs over model constants and
    * searches the protobuf values for the one whose number equals the model ordinal, the mirror
    * image of the inbound maps.
    */
   private static final Map<DataType, tableau.headlessbi.v1.DataType> DATA_TYPE_REV_MAP = new EnumMap<>(DataType.class);

   static {
      // A model constant whose name ends in an excluded suffix gets no entry, so such a data type
      // is simply not set on the outgoing message.
      for (var typeEnum : DataType.values()) {
         if (!isExcludedEnum(typeEnum)) {
            // As with the inbound maps, a model ordinal with no protobuf number to match makes
            // get() throw and fails class loading.
            tableau.headlessbi.v1.DataType grpcTypeEnum =
                    Arrays
                            .stream(tableau.headlessbi.v1.DataType.values())
                            .filter(f -> f.getNumber() == typeEnum.ordinal())
                            .findFirst()
                            .get();
            DATA_TYPE_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model function type to protobuf function type, used for supported-function return and
    * argument types. It is paired by model ordinal equal to protobuf number.
    */
   private static final Map<FunctionType, tableau.headlessbi.v1.FunctionType> FUNCTION_TYPE_REV_MAP =
           new EnumMap<>(FunctionType.class);

   static {
      // Any model constant that is not excluded must have a protobuf counterpart, or class
      // initialization fails.
      for (var typeEnum : FunctionType.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.FunctionType grpcTypeEnum = Arrays.stream(tableau.headlessbi.v1.FunctionType.values())
                    .filter(f -> f.getNumber() == typeEnum.ordinal())
                    .findFirst()
                    .get();
            FUNCTION_TYPE_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf period type for outgoing date parameters. It is built independently from
    * PERIOD_TYPE_MAP and does not just invert it.
    */
   private static final Map<com.elverel.microservice.headlessbi.v1.model.PeriodType, PeriodType> PERIOD_TYPE_REV_MAP =
           new EnumMap<>(com.elverel.microservice.headlessbi.v1.model.PeriodType.class);

   static {
      // Pairing runs from the model side, so a model constant with no matching protobuf number
      // stops class loading.
      for (var typeEnum : com.elverel.microservice.headlessbi.v1.model.PeriodType.values()) {
         if (!isExcludedEnum(typeEnum)) {
            PeriodType grpcTypeEnum = Arrays.stream(PeriodType.values())
                    .filter(f -> f.getNumber() == typeEnum.ordinal())
                    .findFirst()
                    .get();
            PERIOD_TYPE_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf field role, used only when translating field metadata.
    */
   private static final Map<FieldRole, tableau.headlessbi.v1.FieldRole> FIELD_ROLE_REV_MAP =
           new EnumMap<>(FieldRole.class);

   static {
      for (var typeEnum : FieldRole.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.FieldRole grpcTypeEnum = Arrays.stream(tableau.headlessbi.v1.FieldRole.values())
                    .filter(f -> f.getNumber() == typeEnum.ordinal())
                    .findFirst()
                    .get();
            FIELD_ROLE_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf field type for field metadata, same ordinal-to-number pairing.
    */
   private static final Map<FieldType, tableau.headlessbi.v1.FieldType> FIELD_TYPE_REV_MAP =
           new EnumMap<>(FieldType.class);

   static {
      for (var typeEnum : FieldType.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.FieldType grpcTypeEnum = Arrays.stream(tableau.headlessbi.v1.FieldType.values())
                    .filter(f -> f.getNumber() == typeEnum.ordinal())
                    .findFirst()
                    .get();
            FIELD_TYPE_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf image role for field metadata. Null or excluded roles produce no entry and
    * are left unset.
    */
   private static final Map<ImageRole, tableau.headlessbi.v1.ImageRole> IMAGE_ROLE_REV_MAP =
           new EnumMap<>(ImageRole.class);

   static {
      for (var typeEnum : ImageRole.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.ImageRole grpcTypeEnum = Arrays.stream(tableau.headlessbi.v1.ImageRole.values())
                    .filter(f -> f.getNumber() == typeEnum.ordinal())
                    .findFirst()
                    .get();
            IMAGE_ROLE_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf column class, the nested enum in FieldMetadata on each side.
    */
   private static final Map<FieldMetadata.ColumnClassEnum, tableau.headlessbi.v1.FieldMetadata.ColumnClassEnum> COLUMN_CLASS_REV_MAP =
           new EnumMap<>(FieldMetadata.ColumnClassEnum.class);

   static {
      for (var typeEnum : FieldMetadata.ColumnClassEnum.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.FieldMetadata.ColumnClassEnum grpcTypeEnum =
                    Arrays.stream(tableau.headlessbi.v1.FieldMetadata.ColumnClassEnum.values())
                            .filter(f -> f.getNumber() == typeEnum.ordinal())
                            .findFirst()
                            .get();
            COLUMN_CLASS_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf fiscal year start. It is shared by field metadata and the date properties
    * in extra metadata.
    */
   private static final Map<FiscalYearStart, tableau.headlessbi.v1.FiscalYearStart> FISCAL_YEAR_START_REV_MAP =
           new EnumMap<>(FiscalYearStart.class);

   static {
      for (var typeEnum : FiscalYearStart.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.FiscalYearStart grpcTypeEnum =
                    Arrays.stream(tableau.headlessbi.v1.FiscalYearStart.values())
                            .filter(f -> f.getNumber() == typeEnum.ordinal())
                            .findFirst()
                            .get();
            FISCAL_YEAR_START_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Model to protobuf week start, used for date properties in metadata extra data.
    */
   private static final Map<StartOfWeek, tableau.headlessbi.v1.StartOfWeek> START_OF_WEEK_REV_MAP =
           new EnumMap<>(StartOfWeek.class);

   static {
      for (var typeEnum : StartOfWeek.values()) {
         if (!isExcludedEnum(typeEnum)) {
            tableau.headlessbi.v1.StartOfWeek grpcTypeEnum = Arrays.stream(tableau.headlessbi.v1.StartOfWeek.values())
                    .filter(f -> f.getNumber() == typeEnum.ordinal())
                    .findFirst()
                    .get();
            START_OF_WEEK_REV_MAP.put(typeEnum, grpcTypeEnum);
         }
      }
   }

   /**
    * Protobuf to model aggregation for running-total and moving table calculations.
    */
   private static final Map<TableCalcComputedAggregation,
           com.elverel.microservice.headlessbi.v1.model.TableCalcComputedAggregation>
           TABLE_CALC_AGGREGATION_MAP = new EnumMap<>(TableCalcComputedAggregation.class);

   static {
      for (var grpcTypeEnum : TableCalcComputedAggregation.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            com.elverel.microservice.headlessbi.v1.model.TableCalcComputedAggregation typeEnum =
                    Arrays
                            .stream(com.elverel.microservice.headlessbi.v1.model
                                    .TableCalcComputedAggregation
                                    .values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            TABLE_CALC_AGGREGATION_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }

   /**
    * Protobuf to model "relative to" setting for difference table calculations.
    */
   private static final Map<DifferenceTableCalcSpecification.RelativeToEnum,
           com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification.RelativeToEnum>
           RELATIVE_TO_MAP = new EnumMap<>(DifferenceTableCalcSpecification.RelativeToEnum.class);

   static {
      for (var grpcTypeEnum : DifferenceTableCalcSpecification.RelativeToEnum.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification.RelativeToEnum typeEnum =
                    Arrays
                            .stream(com.elverel.microservice.headlessbi.v1.model
                                    .DifferenceTableCalcSpecification
                                    .RelativeToEnum
                                    .values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            RELATIVE_TO_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }

   /**
    * Protobuf to model rank type for rank table calculations.
    */
   private static final Map<RankTableCalcSpecification.RankTypeEnum,
           com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification.RankTypeEnum>
           RANK_TYPE_MAP = new EnumMap<>(RankTableCalcSpecification.RankTypeEnum.class);

   static {
      for (var grpcTypeEnum : RankTableCalcSpecification.RankTypeEnum.values()) {
         if (!isExcludedEnum(grpcTypeEnum)) {
            com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification.RankTypeEnum typeEnum =
                    Arrays
                            .stream(com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification
                                    .RankTypeEnum.values())
                            .filter(f -> f.ordinal() == grpcTypeEnum.getNumber())
                            .findFirst()
                            .get();
            RANK_TYPE_MAP.put(grpcTypeEnum, typeEnum);
         }
      }
   }


   /**
    * Entry point for metadata reads. The datasource is required, but options are copied only when
    * the message carries them, so absent options leave the model's default.
    */
   public ReadMetadataRequest translateGrpcReadmetadata(tableau.headlessbi.v1.ReadMetadataRequest grpcRequest) {
      // Rejecting here keeps translateDatasource from running on the default, empty datasource
      // message that protobuf returns when the field is unset.
      if (!grpcRequest.hasDatasource())
         throw new RuntimeException("No datasource");
      // The request is built first with its required datasource. Options are added only afterwards
      // and only if present.
      ReadMetadataRequest request = new ReadMetadataRequest(translateDatasource(grpcRequest.getDatasource()));
      if (grpcRequest.hasOptions())
         request.setOptions(translateMetadataOptions(grpcRequest.getOptions()));
      return request;
   }

   /**
    * Copies the seven metadata flags straight across. Protobuf boolean getters return false when
    * unset, so a missing flag becomes false, not null.
    */
   private QueryOptions translateMetadataOptions(tableau.headlessbi.v1.QueryOptions grpcOptions) {
      return new QueryOptions()
              .debug(grpcOptions.getDebug())
              .bypassMetadataCache(grpcOptions.getBypassMetadataCache())
              .withNewSession(grpcOptions.getWithNewSession())
              .interpretFieldCaptionsAsFieldNames(grpcOptions.getInterpretFieldCaptionsAsFieldNames())
              .includeHiddenFields(grpcOptions.getIncludeHiddenFields())
              .includeGroupFormulas(grpcOptions.getIncludeGroupFormulas())
              .includeRemoteDatabaseNames(grpcOptions.getIncludeRemoteDatabaseNames());
   }


   /**
    * Entry point for data queries. Both datasource and query are required, and each missing one
    * raises its own RuntimeException.
    */
   public QueryRequest translateGrpcQuery(tableau.headlessbi.v1.QueryRequest grpcRequest) {

      // Both presence checks run before any translation, so a rejected request never builds
      // partial model objects.
      if (!grpcRequest.hasDatasource())
         throw new RuntimeException("No datasource");
      if (!grpcRequest.hasQuery())
         throw new RuntimeException("No Query");
      // Translating the query walks all fields, filters and parameters. An exception from any
      // nested translator, such as an unknown field type or an unparseable date, aborts the whole
      // request.
      QueryRequest request = new QueryRequest()
              .datasource(translateDatasource(grpcRequest.getDatasource()))
              .query(translateQuery(grpcRequest.getQuery()));

      // Without options the model keeps whatever defaults QueryRequest has.
      if (grpcRequest.hasOptions())
         request.setOptions(translateQueryOptions(grpcRequest.getOptions()));
      return request;
   }

   /**
    * Blank identifiers and connection credentials become null through nullIfEmpty. Each connection
    * in the list maps one-to-one, in order, to a model Connection.
    */
   private Datasource translateDatasource(tableau.headlessbi.v1.Datasource grpcDatasource) {

      // A blank datasourceLuid or workbookDatasourceId becomes null here. For example, a message
      // with no datasourceLuid gives null, and one with "  " also gives null.
      Datasource datasource = new Datasource()
              .datasourceLuid(nullIfEmpty(grpcDatasource.getDatasourceLuid()))
              .workbookDatasourceId(nullIfEmpty(grpcDatasource.getWorkbookDatasourceId()))
              .connections(grpcDatasource.getConnectionsList().stream()
                             .map(connection -> new com.elverel.microservice.headlessbi.v1.model.Connection()
                                     .connectionLuid(nullIfEmpty(connection.getConnectionLuid()))
                                     .connectionUsername(nullIfEmpty(connection.getConnectionUsername()))
                                     .connectionPassword(nullIfEmpty(connection.getConnectionPassword())))
                             .collect(Collectors.toList()));

      // When the message explicitly marks an identifier as present, the raw value overrides the
      // nullIfEmpty result. So a present but blank id stays blank instead of becoming null.
      if (grpcDatasource.hasDatasourceLuid()) {
         datasource.setDatasourceLuid(grpcDatasource.getDatasourceLuid());
      }
      if (grpcDatasource.hasWorkbookDatasourceId()) {
         datasource.setWorkbookDatasourceId(grpcDatasource.getWorkbookDatasourceId());
      }
      return datasource;
   }

   /**
    * Query options share the metadata flags and add disaggregate, return format, server-sent
    * events and an optional row limit.
    */
   private QueryDatasourceOptions translateQueryOptions(tableau.headlessbi.v1.QueryDatasourceOptions grpcOptions) {

      // Return format is ARRAYS only for the exact RETURN_FORMAT_ARRAYS value. Every other value,
      // including unset, becomes OBJECTS.
      QueryDatasourceOptions options = new QueryDatasourceOptions()
              .debug(grpcOptions.getDebug())
              .bypassMetadataCache(grpcOptions.getBypassMetadataCache())
              .withNewSession(grpcOptions.getWithNewSession())
              .interpretFieldCaptionsAsFieldNames(grpcOptions.getInterpretFieldCaptionsAsFieldNames())
              .includeHiddenFields(grpcOptions.getIncludeHiddenFields())
              .includeGroupFormulas(grpcOptions.getIncludeGroupFormulas())
              .disaggregate(grpcOptions.getDisaggregate())
              .returnFormat(grpcOptions.getReturnFormat() == ReturnFormat.RETURN_FORMAT_ARRAYS ?
                      com.elverel.microservice.headlessbi.v1.model.ReturnFormat.ARRAYS :
                      com.elverel.microservice.headlessbi.v1.model.ReturnFormat.OBJECTS)
              .returnServerSentEvents(grpcOptions.getReturnServerSentEvents());

      // Row limit is optional, so without this check a missing limit would arrive as 0 rather than
      // staying unset.
      if (grpcOptions.hasRowLimit())
         options.setRowLimit(grpcOptions.getRowLimit());
      return options;
   }

   /**
    * Fields, filters and parameters are translated independently. Empty protobuf lists give empty
    * model lists, not null.
    */
   private Query translateQuery(tableau.headlessbi.v1.Query grpcQuery) {
      return new Query()
              .fields(translateFields(grpcQuery.getFieldsList()))
              .filters(translateFilters(grpcQuery.getFiltersList()))
              .parameters(translateParameters(grpcQuery.getParametersList()));
   }

   /**
    * Preserves the order of the incoming parameters.
    */
   private List<com.elverel.microservice.headlessbi.v1.model.Parameter> translateParameters(List<Parameter> grpcParameters) {
      return grpcParameters.stream()
              .map(this::translateParameter)
              .collect(Collectors.toList());
   }

   /**
    * A blank caption becomes null. The value is turned into a plain Java object by
    * QueryUtility.hbiDataValueToObject.
    */
   private com.elverel.microservice.headlessbi.v1.model.Parameter translateParameter(Parameter grpcParameter) {
      return new com.elverel.microservice.headlessbi.v1.model.Parameter(
              nullIfEmpty(grpcParameter.getParameterCaption()),
              QueryUtility.hbiDataValueToObject(grpcParameter.getValue())
      );
   }

   /**
    * One model field per protobuf field, in request order. Order can matter downstream, since sort
    * priority is carried per field.
    */
   private List<com.elverel.microservice.headlessbi.v1.model.Field> translateFields(List<Field> grpcFields) {
      return grpcFields.stream()
              .map(this::translateField)
              .collect(Collectors.toList());
   }

   /**
    * The protobuf field holds one of five kinds, and the first kind found wins in this fixed
    * order: dimension, measure, calculated, bin, table calc.
    */
   private com.elverel.microservice.headlessbi.v1.model.Field translateField(Field grpcField) {
      if (grpcField.hasDimensionField()) {
         return translateDimensionField(grpcField.getDimensionField());
      }
      if (grpcField.hasMeasureField()) {
         return translateMeasureField(grpcField.getMeasureField());
      }
      if (grpcField.hasCalculatedField()) {
         return translateCalculatedField(grpcField.getCalculatedField());
      }
      if (grpcField.hasBinField()) {
         return translateBinField(grpcField.getBinField());
      }
      if (grpcField.hasTableCalcField()) {
         return translateTableCalcField(grpcField.getTableCalcField());
      }
      // A field with no kind set, for example an empty Field message, is rejected rather than
      // silently dropped.
      throw new RuntimeException("Unknown field type");
   }

   /**
    * A dimension fills only the caption slot of the five-argument Field constructor. The other
    * slots are function, calculation, bin size and table calculation, and stay null.
    */
   private com.elverel.microservice.headlessbi.v1.model.Field translateDimensionField(DimensionField grpcField) {
      com.elverel.microservice.headlessbi.v1.model.Field field =
              new com.elverel.microservice.headlessbi.v1.model.Field(
                      nullIfEmpty(grpcField.getFieldCaption()),
                      null,
                      null,
                      null,
                      null);
      // Each optional property is passed only when the message marks it present, otherwise null.
      // This lets applyCommonFieldProperties tell "not sent" from a default like 0.
      applyCommonFieldProperties(field,
              grpcField.hasFieldAlias() ? grpcField.getFieldAlias() : null,
              grpcField.hasMaxDecimalPlaces() ? grpcField.getMaxDecimalPlaces() : null,
              grpcField.hasSortPriority() ? grpcField.getSortPriority() : null,
              grpcField.hasSortDirection() ? grpcField.getSortDirection() : null);
      return field;
   }

   /**
    * Like a dimension, but the second constructor slot carries the aggregation function.
    */
   private com.elverel.microservice.headlessbi.v1.model.Field translateMeasureField(MeasureField grpcField) {
      // The function goes through FUNCTION_MAP only when present. An unset or excluded function
      // leaves the model field without one.
      com.elverel.microservice.headlessbi.v1.model.Function function = grpcField.hasFunction() ? FUNCTION_MAP.get(grpcField.getFunction()) : null;
      com.elverel.microservice.headlessbi.v1.model.Field field =
              new com.elverel.microservice.headlessbi.v1.model.Field(
                      nullIfEmpty(grpcField.getFieldCaption()),
                      function,
                      null,
                      null,
                      null);
      applyCommonFieldProperties(field,
              grpcField.hasFieldAlias() ? grpcField.getFieldAlias() : null,
              grpcField.hasMaxDecimalPlaces() ? grpcField.getMaxDecimalPlaces() : null,
              grpcField.hasSortPriority() ? grpcField.getSortPriority() : null,
              grpcField.hasSortDirection() ? grpcField.getSortDirection() : null);
      return field;
   }

   /**
    * The third constructor slot carries the calculation formula. A blank formula becomes null.
    */
   private com.elverel.microservice.headlessbi.v1.model.Field translateCalculatedField(CalculatedField grpcField) {
      com.elverel.microservice.headlessbi.v1.model.Field field =
              new com.elverel.microservice.headlessbi.v1.model.Field(
                      nullIfEmpty(grpcField.getFieldCaption()),
                      null,
                      nullIfEmpty(grpcField.getCalculation()),
                      null,
                      null);
      applyCommonFieldProperties(field,
              grpcField.hasFieldAlias() ? grpcField.getFieldAlias() : null,
              grpcField.hasMaxDecimalPlaces() ? grpcField.getMaxDecimalPlaces() : null,
              grpcField.hasSortPriority() ? grpcField.getSortPriority() : null,
              grpcField.hasSortDirection() ? grpcField.getSortDirection() : null);
      return field;
   }

   /**
    * The fourth constructor slot carries the bin size.
    */
   private com.elverel.microservice.headlessbi.v1.model.Field translateBinField(BinField grpcField) {
      // The bin size is read without a presence check, so an unset size becomes zero.
      // BigDecimal.valueOf on a double keeps the short decimal form, for example 0.1 stays 0.1.
      BigDecimal binSize = BigDecimal.valueOf(grpcField.getBinSize());
      com.elverel.microservice.headlessbi.v1.model.Field field =
              new com.elverel.microservice.headlessbi.v1.model.Field(
                      nullIfEmpty(grpcField.getFieldCaption()),
                      null,
                      null,
                      binSize,
                      null);
      applyCommonFieldProperties(field,
              grpcField.hasFieldAlias() ? grpcField.getFieldAlias() : null,
              grpcField.hasMaxDecimalPlaces() ? grpcField.getMaxDecimalPlaces() : null,
              grpcField.hasSortPriority() ? grpcField.getSortPriority() : null,
              grpcField.hasSortDirection() ? grpcField.getSortDirection() : null);
      return field;
   }

   /**
    * The only field kind that can fill the function, calculation and table-calculation slots
    * together. It also adds nested table calculations.
    */
   private com.elverel.microservice.headlessbi.v1.model.Field translateTableCalcField(TableCalcField grpcField) {
      com.elverel.microservice.headlessbi.v1.model.Function function = grpcField.hasFunction() ? FUNCTION_MAP.get(grpcField.getFunction()) : null;
      // Unlike the calculated field, the calculation is taken as is when present. A present but
      // empty string stays empty instead of becoming null.
      String calculation = grpcField.hasCalculation() ? grpcField.getCalculation() : null;
      // The primary table calculation dispatches through translateTableCalcSpecification. An empty
      // spec throws there.
      TableCalcSpecification tableCalc = grpcField.hasTableCalculation() ? translateTableCalcSpecification(grpcField.getTableCalculation()) : null;
      com.elverel.microservice.headlessbi.v1.model.Field field =
              new com.elverel.microservice.headlessbi.v1.model.Field(
                      nullIfEmpty(grpcField.getFieldCaption()),
                      function,
                      calculation,
                      null,
                      tableCalc);
      // Nested calculations are set only when the list has entries, so an empty list leaves the
      // model property at its default instead of an empty list.
      if (!CollectionUtils.isEmpty(grpcField.getNestedTableCalculationsList())) {
         List<TableCalcSpecification> nestedCalcs =
                 grpcField.getNestedTableCalculationsList().stream()
                         .map(this::translateTableCalcSpecification)
                         .collect(Collectors.toList());
         field.setNestedTableCalculations(nestedCalcs);
      }
      applyCommonFieldProperties(field,
              grpcField.hasFieldAlias() ? grpcField.getFieldAlias() : null,
              grpcField.hasMaxDecimalPlaces() ? grpcField.getMaxDecimalPlaces() : null,
              grpcField.hasSortPriority() ? grpcField.getSortPriority() : null,
              grpcField.hasSortDirection() ? grpcField.getSortDirection() : null);
      return field;
   }

   /**
    * Shared tail for all five field kinds. A null argument means "not present in the message" and
    * leaves the model property untouched.
    */
   private void applyCommonFieldProperties(
           com.elverel.microservice.headlessbi.v1.model.Field field,
           String fieldAlias,
           Integer maxDecimalPlaces,
           Integer sortPriority,
           SortDirection sortDirection) {

      if (fieldAlias != null) {
         field.setFieldAlias(fieldAlias);
      }
      if (maxDecimalPlaces != null) {
         field.setMaxDecimalPlaces(maxDecimalPlaces);
      }
      if (sortPriority != null) {
         field.setSortPriority(sortPriority);
      }
      if (sortDirection != null) {
         // Only SORT_DIRECTION_ASC becomes ASC. Any other present value, including unspecified,
         // becomes DESC.
         field.setSortDirection(sortDirection == SortDirection.SORT_DIRECTION_ASC ?
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.ASC :
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.DESC);
      }
   }

   /**
    * Keeps filter order. One failing filter throws and stops the whole list.
    */
   private List<com.elverel.microservice.headlessbi.v1.model.Filter> translateFilters(List<Filter> grpcFilters) {
      return grpcFilters.stream()
              .map(grpcFilter -> translateFilter(grpcFilter))
              .collect(Collectors.toList());
   }

   /**
    * Checks the seven filter kinds in fixed order. Each branch returns a model filter whose
    * FilterTypeEnum tag is set by its translator.
    */
   private com.elverel.microservice.headlessbi.v1.model.Filter translateFilter(Filter grpcFilter) {
      if (grpcFilter.hasQuantitativeDateFilter()) {
         return translateQuantitativeDateFilter(grpcFilter.getQuantitativeDateFilter());
      }
      if (grpcFilter.hasQuantitativeNumericalFilter()) {
         return translateQuantitativeNumericalFilter(grpcFilter.getQuantitativeNumericalFilter());
      }
      if (grpcFilter.hasSetFilter()) {
         return translateSetFilter(grpcFilter.getSetFilter());
      }
      if (grpcFilter.hasMatchFilter()) {
         return translateMatchFilter(grpcFilter.getMatchFilter());
      }
      if (grpcFilter.hasRelativeDateFilter()) {
         return translateRelativeDateFilter(grpcFilter.getRelativeDateFilter());
      }
      if (grpcFilter.hasTopNFilter()) {
         return translateTopFilter(grpcFilter.getTopNFilter());
      }
      if (grpcFilter.hasConditionFilter()) {
         return translateConditionFilter(grpcFilter.getConditionFilter());
      }
      // A Filter with no kind set is rejected.
      throw new RuntimeException("Illegal Filter Type");
   }

   /**
    * Resolves which field a filter targets. Dimension and measure fields need a caption, and
    * calculated fields need a formula.
    */
   private FilterField getFilterField(tableau.headlessbi.v1.FilterField grpcFilterField) {
      if (grpcFilterField.hasDimensionFilterField()) {
         return translateDimensionFilterField(grpcFilterField.getDimensionFilterField());
      }
      if (grpcFilterField.hasMeasureFilterField()) {
         return translateMeasureFilterField(grpcFilterField.getMeasureFilterField());
      }
      if (grpcFilterField.hasCalculatedFilterField()) {
         return translateCalculatedFilterField(grpcFilterField.getCalculatedFilterField());
      }
      throw new RuntimeException("Unknown filter field type");
   }

   /**
    * Only the caption is copied. The function and calculation stay unset on a dimension filter
    * field.
    */
   private FilterField translateDimensionFilterField(DimensionFilterField grpcField) {
      // StringUtils.hasText rejects null, empty and whitespace-only captions alike. For example, "
      // " throws "Missing Field Caption".
      if (!StringUtils.hasText(grpcField.getFieldCaption())) {
         throw new RuntimeException("Missing Field Caption");
      }
      FilterField filterField = new FilterField();
      filterField.setFieldCaption(grpcField.getFieldCaption());
      return filterField;
   }

   /**
    * Same caption rule as dimensions, plus the aggregation function.
    */
   private FilterField translateMeasureFilterField(MeasureFilterField grpcField) {
      if (!StringUtils.hasText(grpcField.getFieldCaption())) {
         throw new RuntimeException("Missing Field Caption");
      }
      FilterField filterField = new FilterField();
      filterField.setFieldCaption(grpcField.getFieldCaption());
      // No presence check here. An unset function maps to null through FUNCTION_MAP, because
      // UNSPECIFIED constants have no entry.
      filterField.setFunction(FUNCTION_MAP.get(grpcField.getFunction()));
      return filterField;
   }

   /**
    * A calculated filter field carries only a formula, which must contain non-whitespace text.
    */
   private FilterField translateCalculatedFilterField(CalculatedFilterField grpcField) {
      if (!StringUtils.hasText(grpcField.getCalculation())) {
         throw new RuntimeException("Missing Calculation");
      }
      FilterField filterField = new FilterField();
      filterField.setCalculation(grpcField.getCalculation());
      return filterField;
   }

   /**
    * Date range filter. The field and type are required in the constructor, and min and max dates
    * are optional bounds.
    */
   private com.elverel.microservice.headlessbi.v1.model.QuantitativeDateFilter translateQuantitativeDateFilter(QuantitativeDateFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      // An unset filter type maps to null and is passed to the constructor as such.
      QuantitativeFilterBase.QuantitativeFilterTypeEnum type = QUANTITATIVE_DATE_TYPE_MAP.get(grpcFilter.getQuantitativeFilterType());
      com.elverel.microservice.headlessbi.v1.model.QuantitativeDateFilter filter =
              new com.elverel.microservice.headlessbi.v1.model.QuantitativeDateFilter(getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.QUANTITATIVE_DATE,
              type
      ).includeNulls(grpcFilter.getIncludeNulls());

      if (grpcFilter.hasMinDate()) {
         // LocalDate.parse expects ISO yyyy-MM-dd. Any other text throws DateTimeParseException
         // and aborts the request.
         filter.setMinDate(LocalDate.parse(grpcFilter.getMinDate()));
      }
      if (grpcFilter.hasMaxDate())
         filter.setMaxDate(LocalDate.parse(grpcFilter.getMaxDate()));
      // context is a plain protobuf boolean, so an unset value becomes false.
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Numeric range filter, the same shape as the date filter but with numeric min and max.
    */
   private com.elverel.microservice.headlessbi.v1.model.QuantitativeNumericalFilter translateQuantitativeNumericalFilter(QuantitativeNumericalFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      QuantitativeFilterBase.QuantitativeFilterTypeEnum type = QUANTITATIVE_NUMERICAL_TYPE_MAP.get(grpcFilter.getQuantitativeFilterType());
      com.elverel.microservice.headlessbi.v1.model.QuantitativeNumericalFilter filter =
              new com.elverel.microservice.headlessbi.v1.model.QuantitativeNumericalFilter(getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.QUANTITATIVE_NUMERICAL,
              type
      ).includeNulls(grpcFilter.getIncludeNulls());
      if (grpcFilter.hasMin()) {
         // Bounds are converted with BigDecimal.valueOf, and each is set only when present, so an
         // open-ended range leaves that side null.
         filter.setMin(BigDecimal.valueOf(grpcFilter.getMin()));
      }
      if (grpcFilter.hasMax()) {
         filter.setMax(BigDecimal.valueOf(grpcFilter.getMax()));
      }
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Set filter: a list of member values plus an exclude flag.
    */
   private SetFilter translateSetFilter(tableau.headlessbi.v1.SetFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      // Each protobuf value is turned into a plain Java object. Stream.toList() returns an
      // unmodifiable list, unlike the Collectors.toList() used elsewhere in this class.
      List<Object> values = grpcFilter.getValuesList().stream().map(QueryUtility::hbiDataValueToObject).toList();
      SetFilter filter = new SetFilter(values, getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.SET);
      filter.setExclude(grpcFilter.getExclude());
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Text match filter. startsWith, endsWith and contains are each optional and can be combined.
    */
   private MatchFilter translateMatchFilter(tableau.headlessbi.v1.MatchFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      MatchFilter filter = new MatchFilter(getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.MATCH);
      // Blank patterns are skipped, so an empty string never reaches the model as a match pattern.
      if (StringUtils.hasText(grpcFilter.getStartsWith()))
         filter.setStartsWith(grpcFilter.getStartsWith());
      if (StringUtils.hasText(grpcFilter.getEndsWith()))
         filter.setEndsWith(grpcFilter.getEndsWith());
      if (StringUtils.hasText(grpcFilter.getContains()))
         filter.setContains(grpcFilter.getContains());
      filter.setExclude(grpcFilter.getExclude());
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Relative date filter. Period type and range type are mapped through their lookup maps, and
    * the anchor and N are optional.
    */
   private com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter translateRelativeDateFilter(RelativeDateFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter.DateRangeTypeEnum dateRangeType = DATE_RANGE_TYPE_MAP.get(grpcFilter.getDateRangeType());
      com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter filter =
              new com.elverel.microservice.headlessbi.v1.model.RelativeDateFilter(
              PERIOD_TYPE_MAP.get(grpcFilter.getPeriodType()),
              dateRangeType,
              getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.DATE
      );
      if (grpcFilter.hasRangeN()) {
         filter.setRangeN(grpcFilter.getRangeN());
      }
      // The anchor needs both the presence flag and some text. A present but blank anchor is
      // skipped instead of failing to parse.
      if (grpcFilter.hasAnchorDate() && StringUtils.hasText(grpcFilter.getAnchorDate())) {
         filter.setAnchorDate(LocalDate.parse(grpcFilter.getAnchorDate()));
      }
      filter.setIncludeNulls(grpcFilter.getIncludeNulls());
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Top or bottom N filter. It needs both the filtered field and the field to measure.
    */
   private TopNFilter translateTopFilter(tableau.headlessbi.v1.TopNFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      // Only the filtered field is checked for presence. An unset fieldToMeasure reaches
      // getFilterField with no kind set and throws "Unknown filter field type".
      TopNFilter filter = new TopNFilter(grpcFilter.getHowMany(),
              getFilterField(grpcFilter.getFieldToMeasure()),
              getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.TOP);
      // Only DIRECTION_ENUM_TOP becomes TOP. Every other value, including unset, becomes BOTTOM.
      filter.setDirection(grpcFilter.getDirection() == tableau.headlessbi.v1.TopNFilter.DirectionEnum.DIRECTION_ENUM_TOP ?
              com.elverel.microservice.headlessbi.v1.model.TopNFilter.DirectionEnum.TOP :
              com.elverel.microservice.headlessbi.v1.model.TopNFilter.DirectionEnum.BOTTOM);
      filter.setHowMany(grpcFilter.getHowMany());
      filter.setFieldToMeasure(getFilterField(grpcFilter.getFieldToMeasure()));
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Condition filter. It can carry a structured condition, a calculation, or both.
    */
   private ConditionFilter translateConditionFilter(tableau.headlessbi.v1.ConditionFilter grpcFilter) {
      if (!grpcFilter.hasField()) {
         throw new RuntimeException("Missing Filter Field");
      }
      ConditionFilter filter = new ConditionFilter(getFilterField(grpcFilter.getField()),
              com.elverel.microservice.headlessbi.v1.model.Filter.FilterTypeEnum.CONDITION);
      if (grpcFilter.hasCondition()) {
         filter.setCondition(translateConditionalFilterCondition(grpcFilter.getCondition()));
      }
      // A blank calculation is left unset on the model.
      if (StringUtils.hasText(grpcFilter.getCalculation())) {
         filter.setCalculation(grpcFilter.getCalculation());
      }
      filter.setContext(grpcFilter.getContext());
      return filter;
   }

   /**
    * Builds the condition from caption, function, comparison and value. Comparison is resolved
    * with ComparisonEnum.fromValue, so its outcome on an unknown value depends on that method.
    */
   private ConditionalFilterCondition translateConditionalFilterCondition(tableau.headlessbi.v1.ConditionalFilterCondition grpcCondition) {
      return new ConditionalFilterCondition(
              nullIfEmpty(grpcCondition.getFieldCaption()),
              FUNCTION_MAP.get(grpcCondition.getFunction()),
              ConditionalFilterCondition.ComparisonEnum.fromValue(grpcCondition.getComparison()),
              QueryUtility.hbiDataValueToObject(grpcCondition.getValue())
      );
   }


   /**
    * Outbound metadata. Each field metadata entry becomes one protobuf FieldMetadata in the same
    * order. getData() must not be null, since it is streamed without a check.
    */
   public MetadataOutput translateMetadataOutputToGrpc(com.elverel.microservice.headlessbi.v1.model.MetadataOutput metadataOutput) {

      // Collectors.toList() builds the full list before addAllData copies it into the builder.
      MetadataOutput.Builder builder = MetadataOutput.newBuilder()
              .addAllData(metadataOutput.getData().stream()
                              .map(this::translateFieldMetadataToGrpc)
                              .collect(Collectors.toList()));

      // Add extra data if present
      if (metadataOutput.getExtraData() != null) {
         builder.setExtraData(translateMetadataOutputExtraDataToGrpc(metadataOutput.getExtraData()));
      }

      return builder.build();
   }

   /**
    * Extra metadata carries parameters and date properties. Each part is added only when present.
    */
   private MetadataOutputExtraData translateMetadataOutputExtraDataToGrpc(
           com.elverel.microservice.headlessbi.v1.model.MetadataOutputExtraData extraData) {

      MetadataOutputExtraData.Builder builder = MetadataOutputExtraData.newBuilder();

      // Add parameters if present
      if (extraData.getParameters() != null && !extraData.getParameters().isEmpty()) {
         // Each record becomes a ParameterRecord with exactly one of its four kinds set.
         builder.addAllParameters(extraData.getParameters().stream()
                 .map(this::translateParameterRecordToGrpc)
                 .collect(Collectors.toList()));
      }

      // Add date properties if present
      if (extraData.getDateProperties() != null) {
         builder.setDateProperties(translateDatePropertiesToGrpc(extraData.getDateProperties()));
      }

      return builder.build();
   }

   /**
    * Both date settings go through their reverse maps. A null value or one without a mapping, such
    * as an excluded constant, is left unset.
    */
   private DateProperties translateDatePropertiesToGrpc(
           com.elverel.microservice.headlessbi.v1.model.DateProperties dateProperties) {

      // Protobuf builders reject null values, which is why every setter below is guarded.
      DateProperties.Builder builder = DateProperties.newBuilder();

      // Map FiscalYearStart
      if (dateProperties.getFiscalYearStart() != null) {
         tableau.headlessbi.v1.FiscalYearStart grpcFiscalYearStart =
                 FISCAL_YEAR_START_REV_MAP.get(dateProperties.getFiscalYearStart());
         // The map can return null even for a non-null input when that constant was excluded.
         if (grpcFiscalYearStart != null) {
            builder.setFiscalYearStart(grpcFiscalYearStart);
         }
      }

      // Map WeekStart
      if (dateProperties.getWeekStart() != null) {
         tableau.headlessbi.v1.StartOfWeek grpcStartOfWeek =
                 START_OF_WEEK_REV_MAP.get(dateProperties.getWeekStart());
         if (grpcStartOfWeek != null) {
            builder.setWeekStart(grpcStartOfWeek);
         }
      }

      return builder.build();
   }

   /**
    * A record of none of the four checked types yields an empty ParameterRecord with no kind set,
    * not an error.
    */
   private ParameterRecord translateParameterRecordToGrpc(
           com.elverel.microservice.headlessbi.v1.model.ParameterRecord parameterRecord) {

      ParameterRecord.Builder builder = ParameterRecord.newBuilder();

      // Sets one of the four parameter kinds, depending on the record's type
      if (parameterRecord instanceof AnyValueParameter) {
         builder.setAnyValueParameter(translateAnyValueParameterToGrpc(
                 (AnyValueParameter) parameterRecord));
      } else if (parameterRecord instanceof ListParameter) {
         builder.setListParameter(translateListParameterToGrpc(
                 (ListParameter) parameterRecord));
      } else if (parameterRecord instanceof QuantitativeRangeParameter) {
         builder.setQuantitativeRangeParameter(translateQuantitativeRangeParameterToGrpc(
                 (QuantitativeRangeParameter) parameterRecord));
      } else if (parameterRecord instanceof QuantitativeDateParameter) {
         builder.setQuantitativeDateParameter(translateQuantitativeDateParameterToGrpc(
                 (QuantitativeDateParameter) parameterRecord));
      }

      return builder.build();
   }

   /**
    * Any-value parameters have only the common properties. The four builder setters are passed as
    * method references so one routine can fill any of the four builder types.
    */
   private tableau.headlessbi.v1.AnyValueParameter translateAnyValueParameterToGrpc(AnyValueParameter parameter) {
      tableau.headlessbi.v1.AnyValueParameter.Builder builder = tableau.headlessbi.v1.AnyValueParameter.newBuilder();
      setParameterCommonProperties(parameter, builder,
             tableau.headlessbi.v1.AnyValueParameter.Builder::setParameterName,
             tableau.headlessbi.v1.AnyValueParameter.Builder::setParameterCaption,
             tableau.headlessbi.v1.AnyValueParameter.Builder::setDataType,
             tableau.headlessbi.v1.AnyValueParameter.Builder::setValue);
      return builder.build();
   }

   /**
    * List parameters add their allowed members, each with an optional alias.
    */
   private tableau.headlessbi.v1.ListParameter translateListParameterToGrpc(ListParameter parameter) {
      tableau.headlessbi.v1.ListParameter.Builder builder =
              tableau.headlessbi.v1.ListParameter.newBuilder();
      setParameterCommonProperties(parameter, builder,
              tableau.headlessbi.v1.ListParameter.Builder::setParameterName,
              tableau.headlessbi.v1.ListParameter.Builder::setParameterCaption,
              tableau.headlessbi.v1.ListParameter.Builder::setDataType,
              tableau.headlessbi.v1.ListParameter.Builder::setValue);
      // Members are added only when the list has entries, and each member is translated in order.
      if (parameter.getMembers() != null && !parameter.getMembers().isEmpty()) {
         builder.addAllMembers(parameter.getMembers().stream()
                 .map(this::translateAliasedDataValueToGrpc)
                 .collect(Collectors.toList()));
      }
      return builder.build();
   }

   /**
    * Range parameters add optional min, max and step as doubles.
    */
   private tableau.headlessbi.v1.QuantitativeRangeParameter translateQuantitativeRangeParameterToGrpc(
           QuantitativeRangeParameter parameter) {
      tableau.headlessbi.v1.QuantitativeRangeParameter.Builder builder =
              tableau.headlessbi.v1.QuantitativeRangeParameter.newBuilder();
      setParameterCommonProperties(parameter, builder,
              tableau.headlessbi.v1.QuantitativeRangeParameter.Builder::setParameterName,
              tableau.headlessbi.v1.QuantitativeRangeParameter.Builder::setParameterCaption,
              tableau.headlessbi.v1.QuantitativeRangeParameter.Builder::setDataType,
              tableau.headlessbi.v1.QuantitativeRangeParameter.Builder::setValue);
      // Each bound is set only when present and is converted with doubleValue(), so very precise
      // decimal values can lose digits on the way out.
      if (parameter.getMin() != null) {
         builder.setMin(parameter.getMin().doubleValue());
      }
      if (parameter.getMax() != null) {
         builder.setMax(parameter.getMax().doubleValue());
      }
      if (parameter.getStep() != null) {
         builder.setStep(parameter.getStep().doubleValue());
      }
      return builder.build();
   }

   /**
    * Date parameters add optional min and max date strings, a period type and a period value.
    */
   private tableau.headlessbi.v1.QuantitativeDateParameter translateQuantitativeDateParameterToGrpc(
           QuantitativeDateParameter parameter) {
      tableau.headlessbi.v1.QuantitativeDateParameter.Builder builder =
              tableau.headlessbi.v1.QuantitativeDateParameter.newBuilder();
      setParameterCommonProperties(parameter, builder,
              tableau.headlessbi.v1.QuantitativeDateParameter.Builder::setParameterName,
              tableau.headlessbi.v1.QuantitativeDateParameter.Builder::setParameterCaption,
              tableau.headlessbi.v1.QuantitativeDateParameter.Builder::setDataType,
              tableau.headlessbi.v1.QuantitativeDateParameter.Builder::setValue);
      // Date bounds stay as strings and are copied as is, without parsing. Blank ones are skipped.
      if (StringUtils.hasText(parameter.getMinDate())) {
         builder.setMinDate(parameter.getMinDate());
      }
      if (StringUtils.hasText(parameter.getMaxDate())) {
         builder.setMaxDate(parameter.getMaxDate());
      }
      // A null period type gives null from the EnumMap, so nothing is set.
      PeriodType grpcPeriodType = PERIOD_TYPE_REV_MAP.get(parameter.getPeriodType());
      if (grpcPeriodType != null) {
         builder.setPeriodType(grpcPeriodType);
      }
      if (parameter.getPeriodValue() != null) {
         builder.setPeriodValue(parameter.getPeriodValue().doubleValue());
      }
      return builder.build();
   }

   /**
    * Shared by all four parameter kinds. Generated builders have no common type with these
    * setters, so each is passed as a BiConsumer bound to the concrete builder B.
    */
   private <B> void setParameterCommonProperties(
           com.elverel.microservice.headlessbi.v1.model.ParameterRecord parameter,
           B builder,
           BiConsumer<B, String> setName,
           BiConsumer<B, String> setCaption,
           BiConsumer<B, tableau.headlessbi.v1.DataType> setDataType,
           BiConsumer<B, DataValue> setValue) {
      if (StringUtils.hasText(parameter.getParameterName())) {
         setName.accept(builder, parameter.getParameterName());
      }
      if (StringUtils.hasText(parameter.getParameterCaption())) {
         setCaption.accept(builder, parameter.getParameterCaption());
      }
      // EnumMap.get(null) returns null, so a parameter without a data type just leaves that field
      // unset.
      tableau.headlessbi.v1.DataType grpcDataType = DATA_TYPE_REV_MAP.get(parameter.getDataType());
      if (grpcDataType != null) {
         setDataType.accept(builder, grpcDataType);
      }
      // The value goes through QueryUtility.objectToHBIDataValue, the outbound counterpart of
      // hbiDataValueToObject used on input.
      if (parameter.getValue() != null) {
         setValue.accept(builder, QueryUtility.objectToHBIDataValue(parameter.getValue()));
      }
   }

   /**
    * Value and alias are both optional. A blank alias is left unset.
    */
   private AliasedDataValue translateAliasedDataValueToGrpc(
           com.elverel.microservice.headlessbi.v1.model.AliasedDataValue aliasedDataValue) {
      AliasedDataValue.Builder builder = AliasedDataValue.newBuilder();
      if (aliasedDataValue.getValue() != null) {
         builder.setValue(QueryUtility.objectToHBIDataValue(aliasedDataValue.getValue()));
      }
      if (StringUtils.hasText(aliasedDataValue.getAlias())) {
         builder.setAlias(aliasedDataValue.getAlias());
      }
      return builder.build();
   }

   /**
    * Same required datasource and optional options as the metadata read, and it reuses
    * translateMetadataOptions.
    */
   public ListSupportedFunctionRequest translateGrpcListSupportedFunctionRequest(
           tableau.headlessbi.v1.ListSupportedFunctionRequest grpcRequest) {
      if (!grpcRequest.hasDatasource())
         throw new RuntimeException("No datasource");
      ListSupportedFunctionRequest request = new ListSupportedFunctionRequest(
              translateDatasource(grpcRequest.getDatasource()));
      if (grpcRequest.hasOptions())
         request.setOptions(translateMetadataOptions(grpcRequest.getOptions()));
      return request;
   }

   /**
    * One protobuf entry per supported function, in list order. The input list must not be null.
    */
   public ListSupportedFunctionsResponse translateSupportedFunctionsToGrpc(
           List<SupportedFunction> supportedFunctions) {
      return ListSupportedFunctionsResponse.newBuilder()
              .addAllData(supportedFunctions.stream()
                      .map(this::translateSupportedFunctionToGrpc)
                      .collect(Collectors.toList()))
              .build();
   }

   /**
    * The name is set whenever it is non-null, even if empty. The overloads are translated one by
    * one.
    */
   private tableau.headlessbi.v1.SupportedFunction translateSupportedFunctionToGrpc(
           SupportedFunction supportedFunction) {
      tableau.headlessbi.v1.SupportedFunction.Builder builder =
              tableau.headlessbi.v1.SupportedFunction.newBuilder();
      if (supportedFunction.getName() != null) {
         builder.setName(supportedFunction.getName());
      }
      if (supportedFunction.getOverloads() != null && !supportedFunction.getOverloads().isEmpty()) {
         builder.addAllOverloads(supportedFunction.getOverloads().stream()
                 .map(this::translateSupportedFunctionOverloadToGrpc)
                 .collect(Collectors.toList()));
      }
      return builder.build();
   }

   /**
    * The return type and each argument type go through FUNCTION_TYPE_REV_MAP.
    */
   private SupportedFunctionOverload translateSupportedFunctionOverloadToGrpc(
           com.elverel.microservice.headlessbi.v1.model.SupportedFunctionOverload overload) {
      SupportedFunctionOverload.Builder builder = SupportedFunctionOverload.newBuilder();
      tableau.headlessbi.v1.FunctionType grpcReturnType = FUNCTION_TYPE_REV_MAP.get(overload.getReturnType());
      if (grpcReturnType != null) {
         builder.setReturnType(grpcReturnType);
      }
      if (overload.getArgTypes() != null && !overload.getArgTypes().isEmpty()) {
         // Argument types with no mapping are dropped, not kept as placeholders. So three model
         // argument types with one excluded give two protobuf argument types, and positions shift.
         builder.addAllArgTypes(overload.getArgTypes().stream()
                 .map(FUNCTION_TYPE_REV_MAP::get)
                 .filter(grpcType -> grpcType != null)
                 .collect(Collectors.toList()));
      }
      return builder.build();
   }

   /**
    * The same shape as the metadata read entry point, but it produces a GetDatasourceModelRequest.
    */
   public GetDatasourceModelRequest translateGrpcGetDatasourceModelRequest(
           tableau.headlessbi.v1.GetDatasourceModelRequest grpcRequest) {

      if (!grpcRequest.hasDatasource())
         throw new RuntimeException("No datasource");
      GetDatasourceModelRequest request = new GetDatasourceModelRequest(
              translateDatasource(grpcRequest.getDatasource()));
      if (grpcRequest.hasOptions())
         request.setOptions(translateMetadataOptions(grpcRequest.getOptions()));
      return request;
   }

   /**
    * Produces a plain ReadMetadataRequest from the datasource alone. The options on this message
    * are not read here.
    */
   public ReadMetadataRequest translateGrpcTranslateMetadataToSDMRequest(
           TranslateMetadataToSDMRequest grpcRequest) {
      if (!grpcRequest.hasDatasource())
         throw new RuntimeException("No datasource");
      return new ReadMetadataRequest(translateDatasource(grpcRequest.getDatasource()));
   }

   /**
    * Logical tables and relationships are each copied only when the list has entries. Otherwise
    * the protobuf output has empty repeated fields.
    */
   public DatasourceModelOutput translateDatasourceModelOutputToGrpc(
           com.elverel.microservice.headlessbi.v1.model.DatasourceModelOutput output) {

      DatasourceModelOutput.Builder builder = DatasourceModelOutput.newBuilder();
      if (output.getLogicalTables() != null && !output.getLogicalTables().isEmpty()) {
         builder.addAllLogicalTables(output.getLogicalTables().stream()
                 .map(this::translateLogicalTableToGrpc)
                 .collect(Collectors.toList()));
      }
      if (output.getLogicalTableRelationships() != null && !output.getLogicalTableRelationships().isEmpty()) {
         builder.addAllLogicalTableRelationships(output.getLogicalTableRelationships().stream()
                 .map(this::translateLogicalTableRelationshipToGrpc)
                 .collect(Collectors.toList()));
      }

      return builder.build();
   }

   /**
    * Each row is either a RowValueArray, which gives positional values, or a keyed Row, which
    * gives key and value pairs. The output keeps the input row order.
    */
   public List<Row> translateRowsToGrpc(List<Object> rows) {
      List<Row> grpcRows = new ArrayList<>();
      for (var rowObject : rows) {
         Row.Builder rowBuilder = Row.newBuilder();
         // Array rows give RowItems with only a value, in column order.
         if(rowObject instanceof RowValueArray row) {
            for (var value : row) {
               rowBuilder.addValues(RowItem.newBuilder()
                       .setValue(QueryUtility.objectToHBIDataValue(value)));
            }
         }
         else {
            // Anything that is not a RowValueArray is cast to Row, so a row of any other type
            // throws ClassCastException.
            com.elverel.microservice.headlessbi.util.Row row =
                    (com.elverel.microservice.headlessbi.util.Row) rowObject;
            // Key order follows the Row's own entrySet iteration order.
            for (Map.Entry<String, Object> entry : row.entrySet()) {
               rowBuilder.addValues(RowItem.newBuilder()
                       .setKeyAndValue(KeyAndValue.newBuilder()
                               .setKey(entry.getKey())
                               .setValue(QueryUtility.objectToHBIDataValue(entry.getValue()))));
            }
         }
         grpcRows.add(rowBuilder.build());
      }
      return grpcRows;
   }

   /**
    * Each of the three strings is copied when non-null, so an empty string is still sent.
    */
   private LogicalTable translateLogicalTableToGrpc(
           com.elverel.microservice.headlessbi.v1.model.LogicalTable table) {

      LogicalTable.Builder builder = LogicalTable.newBuilder();

      if (table.getLogicalTableId() != null) {
         builder.setLogicalTableId(table.getLogicalTableId());
      }

      if (table.getCaption() != null) {
         builder.setCaption(table.getCaption());
      }

      if (table.getDescription() != null) {
         builder.setDescription(table.getDescription());
      }

      return builder.build();
   }

   /**
    * Both endpoints and the join expression are optional, and each is translated only when
    * present.
    */
   private LogicalTableRelationship translateLogicalTableRelationshipToGrpc(
           com.elverel.microservice.headlessbi.v1.model.LogicalTableRelationship relationship) {

      LogicalTableRelationship.Builder builder = LogicalTableRelationship.newBuilder();

      if (relationship.getFromLogicalTable() != null) {
         builder.setFromLogicalTable(translateLogicalTableRelationshipEndpointToGrpc(
                 relationship.getFromLogicalTable()));
      }

      if (relationship.getToLogicalTable() != null) {
         builder.setToLogicalTable(translateLogicalTableRelationshipEndpointToGrpc(
                 relationship.getToLogicalTable()));
      }

      if (relationship.getExpression() != null) {
         builder.setExpression(translateFieldRelationshipExpressionToGrpc(
                 relationship.getExpression()));
      }

      return builder.build();
   }

   /**
    * An endpoint carries only its logical table id.
    */
   private LogicalTableRelationshipEndpoint translateLogicalTableRelationshipEndpointToGrpc(
           com.elverel.microservice.headlessbi.v1.model.LogicalTableRelationshipEndpoint endpoint) {

      LogicalTableRelationshipEndpoint.Builder builder = LogicalTableRelationshipEndpoint.newBuilder();

      if (endpoint.getLogicalTableId() != null) {
         builder.setLogicalTableId(endpoint.getLogicalTableId());
      }

      return builder.build();
   }

   /**
    * The operator string and the list of compared field pairs are each copied only when present.
    */
   private FieldRelationshipExpression translateFieldRelationshipExpressionToGrpc(
           com.elverel.microservice.headlessbi.v1.model.FieldRelationshipExpression expression) {

      FieldRelationshipExpression.Builder builder = FieldRelationshipExpression.newBuilder();

      if (expression.getOp() != null) {
         builder.setOp(expression.getOp());
      }

      if (expression.getRelationships() != null && !expression.getRelationships().isEmpty()) {
         builder.addAllRelationships(expression.getRelationships().stream()
                 .map(this::translateRelationshipExpressionItemToGrpc)
                 .collect(Collectors.toList()));
      }

      return builder.build();
   }

   /**
    * The operator is sent as its string value. The from and to fields are copied when non-null.
    */
   private RelationshipExpressionItem translateRelationshipExpressionItemToGrpc(
           com.elverel.microservice.headlessbi.v1.model.RelationshipExpressionItem item) {

      RelationshipExpressionItem.Builder builder = RelationshipExpressionItem.newBuilder();

      if (item.getOperator() != null) {
         // getValue() gives the operator's wire string, not its enum constant name.
         builder.setOperator(item.getOperator().getValue());
      }

      if (item.getFromField() != null) {
         builder.setFromField(item.getFromField());
      }

      if (item.getToField() != null) {
         builder.setToField(item.getToField());
      }

      return builder.build();
   }

   /**
    * Builds one protobuf field description. Every enum goes through a reverse map and is skipped
    * when that gives null.
    */
   private tableau.headlessbi.v1.FieldMetadata translateFieldMetadataToGrpc(
           com.elverel.microservice.headlessbi.v1.model.FieldMetadata fieldMetadata) {

      tableau.headlessbi.v1.FieldMetadata.Builder builder = tableau.headlessbi.v1.FieldMetadata.newBuilder();

      // Caption and name use a null check, so empty strings are kept. The optional text fields
      // further down use hasText and drop blank values.
      if (fieldMetadata.getFieldCaption() != null) {
         builder.setFieldCaption(fieldMetadata.getFieldCaption());
      }

      if (fieldMetadata.getFieldName() != null) {
         builder.setFieldName(fieldMetadata.getFieldName());
      }

      tableau.headlessbi.v1.DataType grpcDataType = DATA_TYPE_REV_MAP.get(fieldMetadata.getDataType());
      if (grpcDataType != null) {
         builder.setDataType(grpcDataType);
      }

      // Logical table id and remote names are sent only when they contain non-whitespace text.
      if (StringUtils.hasText(fieldMetadata.getLogicalTableId())) {
         builder.setLogicalTableId(fieldMetadata.getLogicalTableId());
      }

      if (StringUtils.hasText(fieldMetadata.getRemoteFieldName())) {
         builder.setRemoteFieldName(fieldMetadata.getRemoteFieldName());
      }

      if (StringUtils.hasText(fieldMetadata.getRemoteTableName())) {
         builder.setRemoteTableName(fieldMetadata.getRemoteTableName());
      }

      tableau.headlessbi.v1.FieldRole grpcFieldRole =
              FIELD_ROLE_REV_MAP.get(fieldMetadata.getFieldRole());
      if (grpcFieldRole != null) {
         builder.setFieldRole(grpcFieldRole);
      }

      tableau.headlessbi.v1.FieldType grpcFieldType =
              FIELD_TYPE_REV_MAP.get(fieldMetadata.getFieldType());
      if (grpcFieldType != null) {
         builder.setFieldType(grpcFieldType);
      }

      tableau.headlessbi.v1.FiscalYearStart grpcFiscalYearStart =
              FISCAL_YEAR_START_REV_MAP.get(fieldMetadata.getFiscalYearStart());
      if (grpcFiscalYearStart != null) {
         builder.setFiscalYearStart(grpcFiscalYearStart);
      }

      // FUNCTION_MAP_REV is built from the same ordinal-to-number pairing as FUNCTION_MAP, so the
      // round trip from function to model and back returns the original function.
      Function grpcDefaultAggregation =
              FUNCTION_MAP_REV.get(fieldMetadata.getDefaultAggregation());
      if (grpcDefaultAggregation != null) {
         builder.setDefaultAggregation(grpcDefaultAggregation);
      }

      tableau.headlessbi.v1.FieldMetadata.ColumnClassEnum grpcColumnClass =
              COLUMN_CLASS_REV_MAP.get(fieldMetadata.getColumnClass());
      if (grpcColumnClass != null) {
         builder.setColumnClass(grpcColumnClass);
      }

      if (StringUtils.hasText(fieldMetadata.getFormula())) {
         builder.setFormula(fieldMetadata.getFormula());
      }

      if (fieldMetadata.getGroupFormula() != null) {
         builder.setGroupFormula(translateGroupFormulaToGrpc(fieldMetadata.getGroupFormula()));
      }

      if (StringUtils.hasText(fieldMetadata.getDescription())) {
         builder.setDescription(fieldMetadata.getDescription());
      }

      tableau.headlessbi.v1.ImageRole grpcImageRole =
              IMAGE_ROLE_REV_MAP.get(fieldMetadata.getImageRole());
      if (grpcImageRole != null) {
         builder.setImageRole(grpcImageRole);
      }

      if (fieldMetadata.getHidden() != null) {
         builder.setHidden(fieldMetadata.getHidden());
      }

      if (fieldMetadata.getDefaultFormatting() != null) {
         builder.setDefaultFormatting(translateFormattingToGrpc(fieldMetadata.getDefaultFormatting()));
      }

      if (fieldMetadata.getIsLODCalc() != null) {
         builder.setIsLodCalc(fieldMetadata.getIsLODCalc());
      }

      // Aliases are sent only when the list has entries, each as a member and value pair of
      // converted data values.
      if (fieldMetadata.getAliases() != null && !fieldMetadata.getAliases().isEmpty()) {
         builder.addAllAliases(fieldMetadata.getAliases().stream()
                 .map(this::translateFieldAliasToGrpc)
                 .collect(Collectors.toList()));
      }

      return builder.build();
   }

   /**
    * Only decimal places are carried. When they are null the result is an empty Formatting
    * message.
    */
   private Formatting translateFormattingToGrpc(
           com.elverel.microservice.headlessbi.v1.model.Formatting formatting) {

      Formatting.Builder builder = Formatting.newBuilder();

      if (formatting.getDecimalPlaces() != null) {
         builder.setDecimalPlaces(formatting.getDecimalPlaces());
      }

      return builder.build();
   }

   /**
    * Base field, the include-other flag and groupings are each copied only when present.
    */
   private GroupFormula translateGroupFormulaToGrpc(
           com.elverel.microservice.headlessbi.v1.model.GroupFormula groupFormula) {

      GroupFormula.Builder builder = GroupFormula.newBuilder();

      if (groupFormula.getBaseFieldName() != null) {
         builder.setBaseFieldName(groupFormula.getBaseFieldName());
      }

      if (groupFormula.getHasIncludeOther() != null) {
         builder.setHasIncludeOther(groupFormula.getHasIncludeOther());
      }

      if (groupFormula.getGroupings() != null && !groupFormula.getGroupings().isEmpty()) {
         builder.addAllGroupings(groupFormula.getGroupings().stream()
                 .map(this::translateGroupingToGrpc)
                 .collect(Collectors.toList()));
      }

      return builder.build();
   }

   /**
    * Each grouping's members are converted to protobuf data values in list order.
    */
   private Grouping translateGroupingToGrpc(
           com.elverel.microservice.headlessbi.v1.model.Grouping grouping) {

      Grouping.Builder builder = Grouping.newBuilder();

      if (grouping.getAlias() != null) {
         builder.setAlias(grouping.getAlias());
      }

      if (grouping.getMembers() != null && !grouping.getMembers().isEmpty()) {
         builder.addAllMembers(grouping.getMembers().stream()
                 .map(QueryUtility::objectToHBIDataValue)
                 .collect(Collectors.toList()));
      }

      return builder.build();
   }

   /**
    * Member and value are converted independently, so either can be missing from the result.
    */
   private FieldAlias translateFieldAliasToGrpc(
           com.elverel.microservice.headlessbi.v1.model.FieldAlias fieldAlias) {

      FieldAlias.Builder builder = FieldAlias.newBuilder();

      if (fieldAlias.getMember() != null) {
         builder.setMember(QueryUtility.objectToHBIDataValue(fieldAlias.getMember()));
      }

      if (fieldAlias.getValue() != null) {
         builder.setValue(QueryUtility.objectToHBIDataValue(fieldAlias.getValue()));
      }

      return builder.build();
   }

   /**
    * The reverse of the field dispatch for table calculations. It checks eight kinds in fixed
    * order and throws if none is set. Running-total and moving calculations call back into this
    * method for their secondary calculation, so nesting can recurse.
    */
   private TableCalcSpecification translateTableCalcSpecification(
           tableau.headlessbi.v1.TableCalcSpecification grpcSpec) {
      if (grpcSpec.hasCustomTableCalc())
         return translateCustomTableCalc(grpcSpec.getCustomTableCalc());
      if (grpcSpec.hasNestedTableCalc())
         return translateNestedTableCalc(grpcSpec.getNestedTableCalc());
      if (grpcSpec.hasDifferenceTableCalc())
         return translateDifferenceTableCalc(grpcSpec.getDifferenceTableCalc());
      if (grpcSpec.hasPercentOfTotalTableCalc())
         return translatePercentOfTotalTableCalc(grpcSpec.getPercentOfTotalTableCalc());
      if (grpcSpec.hasRankTableCalc())
         return translateRankTableCalc(grpcSpec.getRankTableCalc());
      if (grpcSpec.hasPercentileTableCalc())
         return translatePercentileTableCalc(grpcSpec.getPercentileTableCalc());
      if (grpcSpec.hasRunningTotalTableCalc())
         return translateRunningTotalTableCalc(grpcSpec.getRunningTotalTableCalc());
      if (grpcSpec.hasMovingTableCalc())
         return translateMovingTableCalc(grpcSpec.getMovingTableCalc());
      throw new RuntimeException("Illegal TableCalcSpecification Type");
   }

   /**
    * A custom calculation fixes its type tag to CUSTOM. Level address, restart point and custom
    * sort are each optional.
    */
   private CustomTableCalcSpecification translateCustomTableCalc(
           tableau.headlessbi.v1.CustomTableCalcSpecification grpcSpec) {
      CustomTableCalcSpecification spec = new CustomTableCalcSpecification()
              .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.CUSTOM)
              .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      if (grpcSpec.hasLevelAddress())
         spec.setLevelAddress(translateTableCalcFieldReference(grpcSpec.getLevelAddress()));
      if (grpcSpec.hasRestartEvery())
         spec.setRestartEvery(translateTableCalcFieldReference(grpcSpec.getRestartEvery()));
      if (grpcSpec.hasCustomSort())
         spec.setCustomSort(translateTableCalcCustomSort(grpcSpec.getCustomSort()));
      return spec;
   }

   /**
    * Like the custom calculation, plus a caption, and the type tag is NESTED.
    */
   private NestedTableCalcSpecification translateNestedTableCalc(
           tableau.headlessbi.v1.NestedTableCalcSpecification grpcSpec) {
      NestedTableCalcSpecification spec = new NestedTableCalcSpecification()
              .fieldCaption(nullIfEmpty(grpcSpec.getFieldCaption()))
              .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.NESTED)
              .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      if (grpcSpec.hasLevelAddress())
         spec.setLevelAddress(translateTableCalcFieldReference(grpcSpec.getLevelAddress()));
      if (grpcSpec.hasRestartEvery())
         spec.setRestartEvery(translateTableCalcFieldReference(grpcSpec.getRestartEvery()));
      if (grpcSpec.hasCustomSort())
         spec.setCustomSort(translateTableCalcCustomSort(grpcSpec.getCustomSort()));
      return spec;
   }

   /**
    * Difference calculations have a level address and a custom sort but no restart point.
    */
   private com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification
   translateDifferenceTableCalc(
           DifferenceTableCalcSpecification grpcSpec) {
      com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification spec =
              new com.elverel.microservice.headlessbi.v1.model.DifferenceTableCalcSpecification()
                      .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.DIFFERENCE_FROM)
                      .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      if (grpcSpec.hasLevelAddress())
         spec.setLevelAddress(translateTableCalcFieldReference(grpcSpec.getLevelAddress()));
      // Set without a presence check. An unset or excluded relativeTo maps to null.
      spec.setRelativeTo(RELATIVE_TO_MAP.get(grpcSpec.getRelativeTo()));
      if (grpcSpec.hasCustomSort())
         spec.setCustomSort(translateTableCalcCustomSort(grpcSpec.getCustomSort()));
      return spec;
   }

   /**
    * Percent-of-total calculations support only a level address and a custom sort beyond
    * dimensions.
    */
   private PercentOfTotalTableCalcSpecification translatePercentOfTotalTableCalc(
           tableau.headlessbi.v1.PercentOfTotalTableCalcSpecification grpcSpec) {
      PercentOfTotalTableCalcSpecification spec = new PercentOfTotalTableCalcSpecification()
              .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.PERCENT_OF_TOTAL)
              .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      if (grpcSpec.hasLevelAddress())
         spec.setLevelAddress(translateTableCalcFieldReference(grpcSpec.getLevelAddress()));
      if (grpcSpec.hasCustomSort())
         spec.setCustomSort(translateTableCalcCustomSort(grpcSpec.getCustomSort()));
      return spec;
   }

   /**
    * Rank calculations carry a rank type and an optional direction.
    */
   private com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification
   translateRankTableCalc(RankTableCalcSpecification grpcSpec) {
      com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification spec =
              new com.elverel.microservice.headlessbi.v1.model.RankTableCalcSpecification()
                      .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.RANK)
                      .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      // An unset rank type becomes null through RANK_TYPE_MAP.
      spec.setRankType(RANK_TYPE_MAP.get(grpcSpec.getRankType()));
      if (grpcSpec.hasDirection())
         spec.setDirection(grpcSpec.getDirection() == SortDirection.SORT_DIRECTION_ASC ?
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.ASC :
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.DESC);
      return spec;
   }

   /**
    * Percentile calculations carry only dimensions and an optional direction. Only ASC maps to
    * ASC, and everything else maps to DESC.
    */
   private PercentileTableCalcSpecification translatePercentileTableCalc(
           tableau.headlessbi.v1.PercentileTableCalcSpecification grpcSpec) {
      PercentileTableCalcSpecification spec = new PercentileTableCalcSpecification()
              .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.PERCENTILE)
              .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      if (grpcSpec.hasDirection())
         spec.setDirection(grpcSpec.getDirection() == SortDirection.SORT_DIRECTION_ASC ?
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.ASC :
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.DESC);
      return spec;
   }

   /**
    * Running totals set an aggregation, an optional restart point and custom sort, and an optional
    * secondary calculation.
    */
   private RunningTotalTableCalcSpecification translateRunningTotalTableCalc(
           tableau.headlessbi.v1.RunningTotalTableCalcSpecification grpcSpec) {
      RunningTotalTableCalcSpecification spec = new RunningTotalTableCalcSpecification()
              .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.RUNNING_TOTAL)
              .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      spec.setAggregation(TABLE_CALC_AGGREGATION_MAP.get(grpcSpec.getAggregation()));
      if (grpcSpec.hasRestartEvery())
         spec.setRestartEvery(translateTableCalcFieldReference(grpcSpec.getRestartEvery()));
      if (grpcSpec.hasCustomSort())
         spec.setCustomSort(translateTableCalcCustomSort(grpcSpec.getCustomSort()));
      // The secondary calculation re-enters translateTableCalcSpecification, so it can itself be
      // any kind, including another running total.
      if (grpcSpec.hasSecondaryTableCalculation())
         spec.setSecondaryTableCalculation(translateTableCalcSpecification(grpcSpec.getSecondaryTableCalculation()));
      return spec;
   }

   /**
    * Moving calculations add a window made of previous, next, include-current and fill-in-null,
    * each optional.
    */
   private MovingTableCalcSpecification translateMovingTableCalc(
           tableau.headlessbi.v1.MovingTableCalcSpecification grpcSpec) {
      MovingTableCalcSpecification spec = new MovingTableCalcSpecification()
              .tableCalcType(TableCalcSpecification.TableCalcTypeEnum.MOVING_CALCULATION)
              .dimensions(translateTableCalcFieldReferences(grpcSpec.getDimensionsList()));
      spec.setAggregation(TABLE_CALC_AGGREGATION_MAP.get(grpcSpec.getAggregation()));
      // Window bounds are set only when present, so an unset bound stays null in the model instead
      // of becoming 0 or false.
      if (grpcSpec.hasPrevious())
         spec.setPrevious(grpcSpec.getPrevious());
      if (grpcSpec.hasNext())
         spec.setNext(grpcSpec.getNext());
      if (grpcSpec.hasIncludeCurrent())
         spec.setIncludeCurrent(grpcSpec.getIncludeCurrent());
      if (grpcSpec.hasFillInNull())
         spec.setFillInNull(grpcSpec.getFillInNull());
      if (grpcSpec.hasCustomSort())
         spec.setCustomSort(translateTableCalcCustomSort(grpcSpec.getCustomSort()));
      if (grpcSpec.hasSecondaryTableCalculation())
         spec.setSecondaryTableCalculation(translateTableCalcSpecification(grpcSpec.getSecondaryTableCalculation()));
      return spec;
   }

   /**
    * Keeps the order of dimension references, which can matter for how the calculation is
    * addressed.
    */
   private List<com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference>
   translateTableCalcFieldReferences(List<TableCalcFieldReference> grpcRefs) {
      return grpcRefs.stream()
              .map(this::translateTableCalcFieldReference)
              .collect(Collectors.toList());
   }

   /**
    * A blank caption becomes null. The function is looked up without a presence check, so unset
    * gives null.
    */
   private com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference translateTableCalcFieldReference(
           TableCalcFieldReference grpcRef) {
      com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference ref =
              new com.elverel.microservice.headlessbi.v1.model.TableCalcFieldReference()
                      .fieldCaption(nullIfEmpty(grpcRef.getFieldCaption()));
      ref.setFunction(FUNCTION_MAP.get(grpcRef.getFunction()));
      return ref;
   }

   /**
    * Caption and function follow the same rules as field references. The direction has its own
    * guard.
    */
   private TableCalcCustomSort translateTableCalcCustomSort(
           tableau.headlessbi.v1.TableCalcCustomSort grpcSort) {
      TableCalcCustomSort sort = new TableCalcCustomSort();
      sort.setFieldCaption(nullIfEmpty(grpcSort.getFieldCaption()));
      sort.setFunction(FUNCTION_MAP.get(grpcSort.getFunction()));
      // Only UNRECOGNIZED skips the direction. An unspecified direction is not excluded here and
      // becomes DESC.
      if (grpcSort.getDirection() != SortDirection.UNRECOGNIZED) {
         sort.setDirection(grpcSort.getDirection() == SortDirection.SORT_DIRECTION_ASC ?
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.ASC :
                 com.elverel.microservice.headlessbi.v1.model.SortDirection.DESC);
      }
      return sort;
   }

   /**
    * Turns null, empty and whitespace-only strings into null. For example, "" and "   " both give
    * null while " a " is returned unchanged. Since protobuf string getters return "" when unset,
    * this makes "not sent" show up as null in the model.
    */
   private String nullIfEmpty(String value) {
      if (StringUtils.hasText(value)) {
         return value;
      }
      return null;
   }
}
