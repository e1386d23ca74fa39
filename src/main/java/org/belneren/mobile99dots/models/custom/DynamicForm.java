/*
 * Bundles a parsed FormModel with the map of form parts to their ordered fields, for code that
 * renders and submits a dynamic form. The constructor copies references to the dependency lists
 * and remote-update configs out of formModel.Form, so the getters return the same list objects the
 * model holds, not copies. It also turns ExistingData into a JsonObject, and getEditModeData never
 * returns null. Save endpoint, save text and request method are read from the model on each call.
 */
package org.belneren.mobile99dots.models.custom;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import org.belneren.mobile99dots.utils.Util;

public class DynamicForm {
    private FormModel formModel;
    private List<FormModel.Form.FieldDependency> isRequiredDependencies;
    private List<FormModel.Form.FieldDependency> valueDependencies;
    private List<FormModel.Form.FieldDependency> visibilitiesDependencies;
    private List<FormModel.Form.FieldDependency> dateConstraintDependencies;
    private List<FormModel.Form.RemoteUpdateConfigs> remoteUpdateConfigs;
    private List<FormModel.Form.FieldDependency> valuePropertyDependencies;
    private List<FormModel.Form.CompoundValueDependency> compoundValueDependencies;
    /**
     * Each Part key maps to a PartDetail whose field list is kept sorted by rowNumber.
     */
    private Map<FormModel.Form.Part, PartDetail> formConfigs;
    private JsonObject editModeData;
    private List<FormModel.Form.FieldDependency> filterDependencies;


    /**
     * formModel and formModel.Form must be non-null, because both are dereferenced before any
     * check.
     */
    public DynamicForm(FormModel formModel, Map<FormModel.Form.Part, PartDetail> formConfigs) {
        this.formModel = formModel;
        this.isRequiredDependencies = formModel.Form.isRequiredDependencies;
        this.valueDependencies = formModel.Form.valueDependencies;
        this.visibilitiesDependencies = formModel.Form.visibilityDependencies;
        this.dateConstraintDependencies = formModel.Form.dateConstraintDependencies;
        this.remoteUpdateConfigs = formModel.Form.remoteUpdateConfigs;
        this.valuePropertyDependencies = formModel.Form.valuePropertyDependencies;
        this.compoundValueDependencies = formModel.Form.compoundValueDependencies;
        this.formConfigs = formConfigs;

        // Missing ExistingData, JSON null, an array or a primitive all fall to the else branch and
        // give an empty object.
        JsonElement jsonElement = formModel.ExistingData;

        if (jsonElement instanceof JsonObject) {
            editModeData = (JsonObject) jsonElement;
        } else {
            editModeData = new JsonObject();
        }

        this.filterDependencies = formModel.Form.filterDependencies;

        // Only a non-empty object is run through Gson's toJsonTree. If that throws, the error is
        // reported and the object chosen above is kept, so construction does not fail at this
        // step.
        if (editModeData.size() > 0 && editModeData.isJsonObject() && formModel.ExistingData != null) {
            try {
                editModeData = (JsonObject) (new Gson()).toJsonTree(formModel.ExistingData);
            } catch (Exception e) {
                Util.reportError(e);
            }
        }
    }

    public List<FormModel.Form.CompoundValueDependency> getCompoundValueDependencies() {
        return compoundValueDependencies;
    }

    public List<FormModel.Form.FieldDependency> getDateConstraintDependencies() {
        return dateConstraintDependencies;
    }

    public JsonObject getEditModeData() {
        return editModeData;
    }

    public List<FormModel.Form.FieldDependency> getFilterDependencies() {
        return filterDependencies;
    }

    public Map<FormModel.Form.Part, PartDetail> getFormConfigs() {
        return formConfigs;
    }

    public List<FormModel.Form.FieldDependency> getIsRequiredDependencies() {
        return isRequiredDependencies;
    }

    public List<FormModel.Form.RemoteUpdateConfigs> getRemoteUpdateConfigs() {
        return remoteUpdateConfigs;
    }

    /**
     * Returns null when formModel is null, and otherwise the model's value, which may itself be
     * null; the two getters below follow the same rule.
     */
    public String getRequestMethod() {
        String result =null;
        if(formModel!= null)
            result = formModel.Form.requestMethod;
        return result;
    }

    public String getSaveEndPoint() {
        String result =null;

        if (formModel != null) {
            result = formModel.Form.SaveEndpoint;
        }
        return result;
    }

    public String getSaveText() {
        String result = null;
        if (formModel != null) {
            result = formModel.Form.SaveText;
        }
        return result;
    }

    public List<FormModel.Form.FieldDependency> getValueDependencies() {
        return valueDependencies;
    }

    public List<FormModel.Form.FieldDependency> getValuePropertyDependencies() {
        return valuePropertyDependencies;
    }

    public List<FormModel.Form.FieldDependency> getVisibilitiesDependencies() {
        return visibilitiesDependencies;
    }
}
