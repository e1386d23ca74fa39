/*
 * Holds one form part's fields in ascending rowNumber order by re-sorting the whole list after
 * every addField; getFieldOrder returns null until the first field is added.
 */
package org.belneren.mobile99dots.models.custom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PartDetail implements Serializable{
    public List<FormModel.Form.Field> fieldOrder;

    public void addField( FormModel.Form.Field field){
        if(fieldOrder==null){
            fieldOrder = new ArrayList<>();
        }
        fieldOrder.add(field);
        // Collections.sort is stable, so fields with equal rowNumber keep the order in which they
        // were added.
        Collections.sort(fieldOrder,(fieldA , fieldB)->{ return fieldA.rowNumber - fieldB.rowNumber;});
    }

    public List<FormModel.Form.Field> getFieldOrder() {
        return fieldOrder;
    }
}
