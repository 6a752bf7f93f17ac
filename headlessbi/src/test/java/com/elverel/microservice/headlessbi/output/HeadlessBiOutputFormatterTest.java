/*
 * Checks that formatting a date-time range parameter keeps its data type: one record goes through
 * formatParameterOutput, and the first result must report DATETIME.
 */
package com.elverel.microservice.headlessbi.output;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.vizdataservice.v1.DataType;
import com.vallalor.vizdataservice.v1.FieldName;
import com.vallalor.vizdataservice.v1.ParameterRecord;
import com.vallalor.vizdataservice.v1.ParameterTypesDomainType;

import java.util.Map;

import org.junit.jupiter.api.Test;

class HeadlessBiOutputFormatterTest
{
    @Test
    void dateTimeRangeParameterKeepsItsDataType()
    {
        ParameterRecord parameter = ParameterRecord.newBuilder()
                .setName(FieldName.newBuilder().addComponent("[Order Time]"))
                .setCaption("Order Time")
                .setDataType(DataType.DATA_TYPE_DATETIME_TYPE)
                .setDomainType(ParameterTypesDomainType.PARAMETER_TYPES_DOMAIN_TYPE_RANGE)
                .setIsMinOpen(true)
                .setIsMaxOpen(true)
                .build();

        // The output DataType is fully qualified because the imported DataType is the record's own
        // enum; the formatter gets null for both constructor arguments.
        assertEquals(com.elverel.microservice.headlessbi.v1.model.DataType.DATETIME,
                new HeadlessBiOutputFormatter(null, null).formatParameterOutput(Map.of("Order Time", parameter))
                        .get(0).getDataType());
    }
}
