/*
 * Builds and caches dynamic form layouts, one per username. buildForm orders the form's visible
 * parts, attaches each field to its part by name, and stores the result with the form model as a
 * DynamicForm under the user's username. Every getter looks up that cached entry by username and
 * forwards the call to it. When the user is null, has an empty username, or has no cached form,
 * most getters return null, getFormConfigs returns an empty map and getRequestMethod returns POST.
 * buildForm must run for a user before the getters return data, and a later call for the same
 * username replaces the entry.
 */
package org.belneren.mobile99dots.data;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.belneren.mobile99dots.models.User;
import org.belneren.mobile99dots.models.custom.DynamicForm;
import org.belneren.mobile99dots.models.custom.FormModel;
import org.belneren.mobile99dots.models.custom.PartDetail;
import org.belneren.mobile99dots.utils.StringUtil;

public class FormConfigRepository {
    /**
     * Keyed by username, one entry per user, overwritten on each buildForm for that name.
     */
    private HashMap<String, DynamicForm> dynamicForms = new HashMap<>();

    public FormConfigRepository() {
    }

    /**
     * Negative when first has the lower order, so sorting is ascending; e.g. orders 3 and 1 give
     * 2, which places the part with order 1 first.
     */
    private static int compareByOrder(FormModel.Form.Part first, FormModel.Form.Part second) {
        return first.order - second.order;
    }

    public Map<FormModel.Form.Part, PartDetail> buildForm(FormModel formModel, User user) {
        // Sort parts by order and keep only the visible ones
        final TreeMap<FormModel.Form.Part, PartDetail> partToFields = new TreeMap<>();
        // Returns null rather than an empty map when the form body or the user is missing, and
        // nothing is cached in that case.
        if (formModel.Form == null || user == null) {
            return null;
        }
        // Sorts formModel.Form.parts in place. The TreeMap has no comparator, so its key order
        // comes from Part's own compareTo, not from this sort.
        Collections.sort(formModel.Form.parts, FormConfigRepository::compareByOrder);
        for (FormModel.Form.Part part : formModel.Form.parts) {
            // A null isVisible counts as visible; only an explicit false hides a part.
            if (part.isVisible == null || part.isVisible) {
                // containsPart checks with equals, so a part equal to one already added keeps the
                // first PartDetail.
                if (!containsPart(partToFields,part)) {
                    partToFields.put(part, new PartDetail());
                }
            }
        }
        // A field whose partName names a hidden or unknown part gets a null lookup
        // and is skipped.
        for (FormModel.Form.Field field : formModel.Form.fields) {
            // A linear scan of the parts for every field.
            PartDetail partDetail = findPartDetailByName(partToFields,field.partName);
            if (partDetail != null) {
                partDetail.addField(field);
            }
        }
        // The model is kept along with the built map so the dependency and save-config getters can
        // read it later.
        dynamicForms.put(user.username, new DynamicForm(formModel, partToFields));
        return partToFields;
    }


    public List<FormModel.Form.CompoundValueDependency> getCompoundValueDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getCompoundValueDependencies();
    }

    public List<FormModel.Form.FieldDependency> getDateConstraintDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getDateConstraintDependencies();
    }

    public JsonObject getEditModeData(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getEditModeData();
    }

    public List<FormModel.Form.FieldDependency> getFilterDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getFilterDependencies();
    }

    /**
     * Unlike most getters, falls back to a new empty map rather than null, so callers can iterate
     * without a null check.
     */
    public Map<FormModel.Form.Part, PartDetail> getFormConfigs(User user) {
        final Map<FormModel.Form.Part, PartDetail> partToFields = new HashMap<>();

        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return partToFields;
        }
        return dynamicForms.get(user.username).getFormConfigs();
    }

    public List<FormModel.Form.FieldDependency> getIsRequiredDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getIsRequiredDependencies();
    }

    /**
     * Returns the first part, in the map's key order, whose name equals the given name, or null.
     * It throws if a stored part has a null name.
     */
    public PartDetail findPartDetailByName(TreeMap<FormModel.Form.Part, PartDetail> partToFields, String name) {
        for (Map.Entry<FormModel.Form.Part, PartDetail> entry : partToFields.entrySet()) {
            if (entry.getKey().name.equals(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public List<FormModel.Form.RemoteUpdateConfigs> getRemoteUpdateConfigs(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getRemoteUpdateConfigs();
    }

    public String getRequestMethod(User user) {
        String requestMethod = null;
        if (user != null && !StringUtil.isEmptyString(user.username) && dynamicForms.containsKey(user.username)) {
            requestMethod = dynamicForms.get(user.username).getRequestMethod();
        }
        // Falls back to POST both when no form is cached and when the cached form has no request
        // method.
        requestMethod = requestMethod == null ? "POST" : requestMethod;
        return requestMethod;
    }

    public String getSaveEndPoint(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getSaveEndPoint();
    }

    public String getSaveText(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getSaveText();
    }

    public List<FormModel.Form.FieldDependency> getValueDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getValueDependencies();
    }

    public List<FormModel.Form.FieldDependency> getValuePropertyDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getValuePropertyDependencies();
    }

    public List<FormModel.Form.FieldDependency> getVisibilitiesDependencies(User user) {
        if (user == null || StringUtil.isEmptyString(user.username) || !dynamicForms.containsKey(user.username)) {
            return null;
        }
        return dynamicForms.get(user.username).getVisibilitiesDependencies();
    }

    /**
     * Scans with equals instead of containsKey, which on a TreeMap would compare keys with
     * compareTo.
     */
    public boolean containsPart(TreeMap<FormModel.Form.Part, PartDetail> partToFields, FormModel.Form.Part part) {
        for (FormModel.Form.Part partInMap : partToFields.keySet()) {
            if (partInMap.equals(part)) {
                return true;
            }
        }
        return false;
    }
}
