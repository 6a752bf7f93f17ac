/*
 * Checks that a match filter written against a field's caption becomes a predicate on the field's
 * local name. Metadata for one string column is wrapped, and buildFilters translates a one-filter
 * query; the test reads the predicate of the first result.
 */
package com.elverel.microservice.headlessbi.query;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.Metadata;
import com.vallalor.vizdataservice.v1.MetadataDataType;
import com.vallalor.vizdataservice.v1.MetadataRecord;
import com.vallalor.vizdataservice.v1.MetadataRecordClass;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadata;
import com.elverel.microservice.headlessbi.model.HBIDatasourceMetadataDelegator;
import com.elverel.microservice.headlessbi.util.HBIRequestState;
import com.elverel.microservice.headlessbi.v1.model.Filter;
import com.elverel.microservice.headlessbi.v1.model.FilterField;
import com.elverel.microservice.headlessbi.v1.model.MatchFilter;
import com.elverel.microservice.headlessbi.v1.model.Query;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class HBIFilterTranslatorTest
{
    @Test
    void matchFilterPredicateNamesTheFieldNotItsCaption()
    {
        // One string column whose local name is [Customer Name (Orders)]; its remote name and
        // server caption are given as numbers, not text, next to the interned strings added above.
        Metadata vdsMetadata = Metadata.newBuilder()
                .addInternedStrings("Customer Name (Orders)")
                .addInternedStrings("Customer")
                .addRecords(MetadataRecord.newBuilder()
                        .setFieldClass(MetadataRecordClass.METADATA_RECORD_CLASS_COLUMN)
                        .setLocalName(FieldName.newBuilder().addComponent("[Customer Name (Orders)]"))
                        .setRemoteName(1)
                        .setServerCaption(2)
                        .setLocalDataType(MetadataDataType.METADATA_DATA_TYPE_STRING))
                .build();
        HBIDatasourceMetadataDelegator metadata =
                new HBIDatasourceMetadataDelegator(null, new HBIDatasourceMetadata(vdsMetadata), false);
        // The filter names only the caption Customer, so the translator has to reach the local
        // name through the metadata.
        Query query = new Query().filters(List.of(new MatchFilter().startsWith("A")
                .field(new FilterField().fieldCaption("Customer")).filterType(Filter.FilterTypeEnum.MATCH)));

        // Only the request state is a real object here; the third buildFilters argument starts as
        // an empty list.
        com.vallalor.vizdataservice.v1.Filter filter = new HBIFilterTranslator(null, null, new HBIRequestState())
                .buildFilters(query, metadata, new ArrayList<>()).get(0);

        // The expected predicate puts the bracketed local name first and the match text in single
        // quotes.
        assertEquals("STARTSWITH([Customer Name (Orders)], 'A')",
                filter.getArbitraryFilter().getSetFunction().getFilterProperties().getPredicate());
    }
}
