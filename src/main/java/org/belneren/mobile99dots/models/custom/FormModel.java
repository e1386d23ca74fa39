/*
 * Holds a server-described form after Gson has deserialized it from JSON. FormModel pairs the raw
 * ExistingData JSON with a typed Form. The Form contains field definitions, form parts, several
 * lists of dependency rules and remote-update settings. Almost every member is a plain public
 * field with a getter, so data flows one way: Gson fills the fields, and callers read them back.
 * Field is the exception, with helper methods that pull option values out of its
 * optionsWithKeyValue maps. No state is shared and no call order is needed, apart from
 * deserializing before reading.
 */
package org.belneren.mobile99dots.models.custom;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Top-level holder for a form. ExistingData stays an untyped JsonElement, so any JSON shape
 * survives as a tree, while Form is bound to the typed classes below.
 */
public class FormModel implements Serializable {

    public JsonElement ExistingData;

    /**
     * The field shares its name with the nested type Form; Java tells them apart by context. Under
     * default naming the JSON key must be exactly "Form".
     */
    public Form Form;

    public JsonElement getExistingData() {
        return ExistingData;
    }

    public Form getForm() {
        return Form;
    }

    /**
     * Each annotated field below accepts two JSON spellings on read: the value name and the
     * alternate name, usually camelCase and PascalCase. On write, Gson emits only the value name.
     * Any list or string whose key is absent stays null, so callers must check before iterating.
     */
    public static class Form implements Serializable {

        @SerializedName(alternate = "CompoundValueDependencies", value = "compoundValueDependencies")
        public List<CompoundValueDependency> compoundValueDependencies;

        /**
         * Entries here are parsed with FieldDependency's keys, not DateConstraintDependency's.
         * Constraint names therefore arrive through FieldDependencyLookup.constraintName inside
         * each lookup.
         */
        @SerializedName(alternate = "DateConstraintDependencies", value = "dateConstraintDependencies")
        public List<FieldDependency> dateConstraintDependencies;

        /**
         * Field definitions for the whole form. Each one names its part through Field.partName, a
         * plain string that links it to an entry in parts.
         */
        @SerializedName(alternate = "Fields", value = "fields")
        public List<Field> fields;

        @SerializedName(alternate = "FilterDependencies", value = "filterDependencies")
        public List<FieldDependency> filterDependencies;

        @SerializedName(alternate = "IsRequiredDependencies", value = "isRequiredDependencies")
        public List<FieldDependency> isRequiredDependencies;

        @SerializedName(alternate = "Name", value = "name")
        public String name;

        @SerializedName(alternate = "Parts", value = "parts")
        public List<Part> parts;

        @SerializedName(alternate = "RemoteUpdateConfigs", value = "remoteUpdateConfigs")
        public List<RemoteUpdateConfigs> remoteUpdateConfigs;

        /**
         * Unlike its siblings, this field has no alternate. Only the exact key "requestMethod"
         * binds, and "RequestMethod" would leave it null.
         */
        @SerializedName(value = "requestMethod")
        public String requestMethod;

        /**
         * The value and alternate are swapped compared with most fields here. Reading accepts both
         * spellings, but writing emits the capitalised "SaveEndpoint".
         */
        @SerializedName(alternate = "saveEndpoint", value = "SaveEndpoint")
        public String SaveEndpoint;

        /**
         * Same swapped mapping as SaveEndpoint: serialized output uses "SaveText", while
         * "saveText" is still accepted on read.
         */
        @SerializedName(alternate = "saveText", value = "SaveText")
        public String SaveText;

        @SerializedName(alternate = "Title", value = "title")
        public String title;

        /**
         * This list and the two below all reuse FieldDependency. The three lists differ only in
         * which Form list holds them, not in their shape.
         */
        @SerializedName(alternate = "ValueDependencies", value = "valueDependencies")
        public List<FieldDependency> valueDependencies;

        @SerializedName(alternate = "ValuePropertyDependencies", value = "valuePropertyDependencies")
        public List<FieldDependency> valuePropertyDependencies;

        @SerializedName(alternate = "VisibilityDependencies", value = "visibilityDependencies")
        public List<FieldDependency> visibilityDependencies;

        /**
         * These getters return the field reference itself. Changes a caller makes to a returned
         * list change the model, and null is returned when the JSON lacked the key.
         */
        public List<CompoundValueDependency> getCompoundValueDependencies() {
            return compoundValueDependencies;
        }

        public List<FieldDependency> getDateConstraintDependencies() {
            return dateConstraintDependencies;
        }

        public List<Field> getFields() {
            return fields;
        }

        public List<FieldDependency> getFilterDependencies() {
            return filterDependencies;
        }

        public List<FieldDependency> getIsRequiredDependencies() {
            return isRequiredDependencies;
        }

        public String getName() {
            return name;
        }

        public List<Part> getParts() {
            return parts;
        }

        public List<RemoteUpdateConfigs> getRemoteUpdateConfigs() {
            return remoteUpdateConfigs;
        }

        public String getRequestMethod() {
            return requestMethod;
        }

        public String getSaveEndpoint() {
            return SaveEndpoint;
        }

        public String getSaveText() {
            return SaveText;
        }

        public String getTitle() {
            return title;
        }

        public List<FieldDependency> getValueDependencies() {
            return valueDependencies;
        }

        public List<FieldDependency> getValuePropertyDependencies() {
            return valuePropertyDependencies;
        }

        public List<FieldDependency> getVisibilityDependencies() {
            return visibilityDependencies;
        }

        /**
         * Rules attached to a Field through Field.selfDisabledDependency. They group option
         * strings to disable, primary option groups and a secondary action string. No logic here
         * checks how these relate.
         */
        public static class SelfDisableDependency implements Serializable {

            @SerializedName(alternate = "DisabledOptions", value = "disabledOptions")
            public List<String> disabledOptions;

            /**
             * Each PrimaryOptions entry carries its own option map and checked flag. The list
             * order is whatever order the JSON supplied.
             */
            @SerializedName(alternate = "PrimaryOptions", value = "primaryOptions")
            public List<PrimaryOptions> primaryOptions;

            @SerializedName(alternate = "SecondaryAction", value = "secondaryAction")
            public String secondaryAction;

            public List<String> getDisabledOptions() {
                return disabledOptions;
            }

            public List<PrimaryOptions> getPrimaryOptions() {
                return primaryOptions;
            }

            public String getSecondaryAction() {
                return secondaryAction;
            }

            /**
             * One group of primary options. A nested list of string rows is paired with a checked
             * flag.
             */
            public static class PrimaryOptions implements Serializable {

                /**
                 * A list of lists of strings. Nothing here enforces equal row lengths or non-null
                 * rows, so an inner list may be empty or null if the JSON says so.
                 */
                @SerializedName(alternate = "PrimaryOptionMap", value = "primaryOptionMap")
                public List<List<String>> primaryOptionMap;

                /**
                 * This is a primitive boolean, so it defaults to false when the key is absent. A
                 * missing key cannot be told apart from an explicit false.
                 */
                @SerializedName(alternate = "PrimaryOptionsChecked", value = "primaryOptionsChecked")
                public boolean primaryOptionsChecked;

                public List<List<String>> getPrimaryOptionMap() {
                    return primaryOptionMap;
                }

                public boolean isPrimaryOptionsChecked() {
                    return primaryOptionsChecked;
                }
            }
        }

        /**
         * Ties a target field and form part to a list of source values and a list of lookups that
         * carry expected values.
         */
        public static class CompoundValueDependency implements Serializable {

            /**
             * Primitive boolean: an entry without this key reads as inactive (false), not null.
             */
            @SerializedName(alternate = "Active", value = "active")
            public boolean active;

            @SerializedName(alternate = "CompoundValueSources", value = "compoundValueSources")
            public List<CompoundValueSource> compoundValueSources;

            @SerializedName(alternate = "Field", value = "field")
            public String field;

            @SerializedName(alternate = "FormPart", value = "formPart")
            public String formPart;

            /**
             * This Lookup resolves to CompoundValueDependency.Lookup, the nearest nested type of
             * that name. It is not RemoteUpdateConfigs.Lookup or the others that share the name.
             */
            @SerializedName(alternate = "Lookups", value = "lookups")
            public List<Lookup> lookups;

            public List<CompoundValueSource> getCompoundValueSources() {
                return compoundValueSources;
            }

            public String getField() {
                return field;
            }

            public String getFormPart() {
                return formPart;
            }

            public List<Lookup> getLookups() {
                return lookups;
            }

            public boolean isActive() {
                return active;
            }

            /**
             * Pairs a string value with lookups borrowed from
             * FieldDependency.FieldDependencyLookup. Both shapes therefore share one lookup key
             * set.
             */
            public static class FieldLookupValueObject implements Serializable {

                @SerializedName(alternate = "Lookups", value = "lookups")
                public List<FieldDependency.FieldDependencyLookup> lookups;

                @SerializedName(alternate = "Value", value = "value")
                public String value;

                public List<FieldDependency.FieldDependencyLookup> getLookups() {
                    return lookups;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * One source feeding a compound value. It names a field and form part, and holds an
             * index, a raw lookup map and a string list.
             */
            public static class CompoundValueSource implements Serializable {

                /**
                 * A primitive int that defaults to 0 when absent. A missing index reads the same
                 * as an explicit index 0.
                 */
                @SerializedName(alternate = "CompoundValueIndex", value = "compoundValueIndex")
                public int compoundValueIndex;

                @SerializedName(alternate = "Field", value = "field")
                public String field;

                /**
                 * Map values stay raw JsonElement trees, so each caller decides how to read them.
                 * A value can be a primitive, an array, an object or JsonNull.
                 */
                @SerializedName(alternate = "FieldLookupValueMap", value = "fieldLookupValueMap")
                public Map<String, JsonElement> fieldLookupValueMap;

                @SerializedName(alternate = "FormPart", value = "formPart")
                public String formPart;

                @SerializedName(alternate = "ModelStringList", value = "modelStringList")
                public List<String> modelStringList;

                public int getCompoundValueIndex() {
                    return compoundValueIndex;
                }

                public String getField() {
                    return field;
                }

                public Map<String, JsonElement> getFieldLookupValueMap() {
                    return fieldLookupValueMap;
                }

                public String getFormPart() {
                    return formPart;
                }

                public List<String> getModelStringList() {
                    return modelStringList;
                }
            }

            /**
             * A condition given as a field, a form part and a list of accepted strings. Four
             * nested classes in Form are named Lookup, so code outside must qualify which one it
             * means.
             */
            public static class Lookup implements Serializable {

                @SerializedName(alternate = "ExpectedValues", value = "expectedValues")
                public List<String> expectedValues;

                @SerializedName(alternate = "Field", value = "field")
                public String field;

                @SerializedName(alternate = "FormPart", value = "formPart")
                public String formPart;

                public List<String> getExpectedValues() {
                    return expectedValues;
                }

                public String getField() {
                    return field;
                }

                public String getFormPart() {
                    return formPart;
                }
            }
        }

        /**
         * Settings for a remote request tied to a field. They hold a URL with variables, a request
         * type, a path into the response, and a list of lookups.
         */
        public static class RemoteUpdateConfigs implements Serializable {

            @SerializedName(alternate = "ConditionalCall", value = "conditionalCall")
            public boolean conditionalCall;

            @SerializedName(alternate = "Field", value = "field")
            public String field;

            @SerializedName(alternate = "FormPart", value = "formPart")
            public String formPart;

            @SerializedName(alternate = "RequestType", value = "requestType")
            public String requestType;

            /**
             * A list of string keys in sequence. Nothing here walks the response, so the meaning
             * of each step lies with whatever code reads this list.
             */
            @SerializedName(alternate = "ResponsePath", value = "responsePath")
            public List<String> responsePath;

            @SerializedName(alternate = "Url", value = "url")
            public String url;

            /**
             * The value type is the raw ArrayList, so Gson fills each list with its default Object
             * mapping. JSON numbers become Double, objects become LinkedTreeMap and strings stay
             * String; for example, [2] becomes a list holding 2.0.
             */
            @SerializedName(alternate = "UrlVariables", value = "urlVariables")
            public Map<String, ArrayList> urlVariables;

            /**
             * Here Lookup means RemoteUpdateConfigs.Lookup, the class below, which has
             * checkNotNull and objectProperty. It is not the CompoundValueDependency one.
             */
            @SerializedName(alternate = "ValueDependency", value = "valueDependency")
            public List<Lookup> valueDependency;

            public String getField() {
                return field;
            }

            public String getFormPart() {
                return formPart;
            }

            public String getRequestType() {
                return requestType;
            }

            public List<String> getResponsePath() {
                return responsePath;
            }

            public String getUrl() {
                return url;
            }

            public Map<String, ArrayList> getUrlVariables() {
                return urlVariables;
            }

            public List<Lookup> getValueDependency() {
                return valueDependency;
            }

            public boolean isConditionalCall() {
                return conditionalCall;
            }

            /**
             * This class does not implement Serializable, while its enclosing classes do.
             */
            public static class Lookup {

                /**
                 * Primitive boolean: an absent key reads as false.
                 */
                @SerializedName(alternate = "CheckNotNull", value = "checkNotNull")
                public boolean checkNotNull;

                @SerializedName(alternate = "ExpectedValue", value = "expectedValue")
                public String expectedValue;

                @SerializedName(alternate = "Field", value = "field")
                public String field;

                @SerializedName(alternate = "FormPart", value = "formPart")
                public String formPart;

                /**
                 * A Boolean wrapper that is null when the key is absent. Using getIsObject()
                 * directly in an if statement would throw NullPointerException on unboxing in that
                 * case.
                 */
                @SerializedName(alternate = "IsObject", value = "isObject")
                public Boolean isObject;

                /**
                 * Read together with isObject; nothing here enforces that it is set only when
                 * isObject is true.
                 */
                @SerializedName(alternate = "ObjectProperty", value = "objectProperty")
                public String objectProperty;

                public String getExpectedValue() {
                    return expectedValue;
                }

                public String getField() {
                    return field;
                }

                public String getFormPart() {
                    return formPart;
                }

                public Boolean getIsObject() {
                    return isObject;
                }

                public String getObjectProperty() {
                    return objectProperty;
                }

                public boolean isCheckNotNull() {
                    return checkNotNull;
                }
            }
        }

        public static class DateConstraintDependency {

            public String constraintName;

            public String field;

            public String formPart;

            public Lookup lookup;

            public List<Lookup> lookups;

            public String getConstraintName() {
                return constraintName;
            }

            public String getField() {
                return field;
            }

            public String getFormPart() {
                return formPart;
            }

            public Lookup getLookup() {
                return lookup;
            }

            public List<Lookup> getLookups() {
                return lookups;
            }

            /**
             * The nested lookup adds constraintName and expectedValue to a field and form-part
             * pair. isObject is a nullable Boolean.
             */
            public static class Lookup {

                public String constraintName;

                public String expectedValue;

                public String field;

                public String formPart;

                public Boolean isObject;

                public String getConstraintName() {
                    return constraintName;
                }

                public String getExpectedValue() {
                    return expectedValue;
                }

                public String getField() {
                    return field;
                }

                public String getFormPart() {
                    return formPart;
                }

                public Boolean getIsObject() {
                    return isObject;
                }

            }

        }

        /**
         * This type holds a target field and form part plus a list of its own Lookup type. Form's
         * visibilityDependencies is typed as FieldDependency instead.
         */
        public static class VisibilitiesDependency {

            public String field;

            public String formPart;

            public List<Lookup> lookups;

            public String getField() {
                return field;
            }

            public String getFormPart() {
                return formPart;
            }

            public List<Lookup> getLookups() {
                return lookups;
            }

            public static class Lookup {

                public Boolean anyObjectKeyValue;

                public List<String> expectedValues;

                @SerializedName(value = "Field")
                public String lookupField;

                @SerializedName(value = "FormPart")
                public String lookupFormPart;

                /**
                 * Maps an object key to a list of accepted strings, unlike
                 * FieldDependency.Dependency.objectKeyAndValue, which maps to a single string.
                 */
                public Map<String, List<String>> objectKeyAndValues;

                public Boolean getAnyObjectKeyValue() {
                    return anyObjectKeyValue;
                }

                public List<String> getExpectedValues() {
                    return expectedValues;
                }

                public String getLookupField() {
                    return lookupField;
                }

                public String getLookupFormPart() {
                    return lookupFormPart;
                }

                public Map<String, List<String>> getObjectKeyAndValues() {
                    return objectKeyAndValues;
                }
            }

        }


        /**
         * The one shape behind six of Form's dependency lists. It names a target field and form
         * part, adds a type string, and holds either lookups or property/value groups. Nothing
         * here decides which to use; the type string is simply stored.
         */
        public static class FieldDependency {

            @SerializedName(alternate = "Field", value = "field")
            public String field;

            @SerializedName(alternate = "FormPart", value = "formPart")
            public String formPart;

            @SerializedName(alternate = "Lookups", value = "lookups")
            public List<FieldDependencyLookup> lookups;

            /**
             * Each entry pairs one Dependency condition with the property/value pairs that go with
             * it.
             */
            @SerializedName(alternate = "PropertyAndValues", value = "propertyAndValues")
            public List<PropertyAndValues> propertyAndValues;

            @SerializedName(alternate = "Type", value = "type")
            public String type;

            public String getField() {
                return field;
            }

            public String getFormPart() {
                return formPart;
            }

            public List<FieldDependencyLookup> getLookups() {
                return lookups;
            }

            public List<PropertyAndValues> getPropertyAndValues() {
                return propertyAndValues;
            }

            public String getType() {
                return type;
            }

            /**
             * A single condition within PropertyAndValues. Its Boolean wrappers stay null when
             * absent, so null-safe checks are needed before unboxing.
             */
            public static class Dependency implements Serializable {

                @SerializedName(alternate = "AnyObjectKeyValue", value = "anyObjectKeyValue")
                public Boolean anyObjectKeyValue;

                /**
                 * Kept as a plain string; no operator is parsed or checked here.
                 */
                @SerializedName(alternate = "ComparisonOperator", value = "comparisonOperator")
                public String comparisonOperator;

                @SerializedName(alternate = "ExpectedValues", value = "expectedValues")
                public List<String> expectedValues;

                @SerializedName(alternate = "IsObject", value = "isObject")
                public Boolean isObject;

                @SerializedName(alternate = "LookupField", value = "lookupField")
                public String lookupField;

                @SerializedName(alternate = "LookupFormPart", value = "lookupFormPart")
                public String lookupFormPart;

                /**
                 * One string per object key. Compare FieldDependencyLookup, which offers both this
                 * single-value map and a list-valued objectKeyAndValues.
                 */
                @SerializedName(alternate = "ObjectKeyAndValue", value = "objectKeyAndValue")
                public Map<String, String> objectKeyAndValue;

                public Boolean getAnyObjectKeyValue() {
                    return anyObjectKeyValue;
                }

                public String getComparisonOperator() {
                    return comparisonOperator;
                }

                public List<String> getExpectedValues() {
                    return expectedValues;
                }

                public Boolean getIsObject() {
                    return isObject;
                }

                public String getLookupField() {
                    return lookupField;
                }

                public String getLookupFormPart() {
                    return lookupFormPart;
                }

                public Map<String, String> getObjectKeyAndValue() {
                    return objectKeyAndValue;
                }

            }

            /**
             * A single property/value string pair. PropertyAndValues holds a list of these.
             */
            public static class PropertyValueList implements Serializable {

                @SerializedName(alternate = "Property", value = "property")
                public String property;

                @SerializedName(alternate = "Value", value = "value")
                public String value;

                public String getProperty() {
                    return property;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * Groups one condition with the property/value pairs tied to it. Either member can be
             * null if the JSON omits it.
             */
            public static class PropertyAndValues implements Serializable {

                @SerializedName(alternate = "Dependency", value = "dependency")
                public Dependency dependency;

                @SerializedName(alternate = "PropertyValueList", value = "propertyValueList")
                public List<PropertyValueList> propertyValueList;

                public Dependency getDependency() {
                    return dependency;
                }

                public List<PropertyValueList> getPropertyValueList() {
                    return propertyValueList;
                }
            }

            /**
             * A lookup without getters, read through its public fields. It holds both
             * field/formPart and lookupField/lookupFormPart pairs, and both objectKeyAndValue and
             * objectKeyAndValues. Which ones are filled depends on the JSON.
             */
            public static class FieldDependencyLookup {

                /**
                 * This field, checkNotNull and isObject are primitive booleans. An absent key
                 * reads as false here, whereas Dependency.isObject would be null.
                 */
                @SerializedName(alternate = "AnyObjectKeyValue", value = "anyObjectKeyValue")
                public boolean anyObjectKeyValue;

                @SerializedName(alternate = "AttributeName", value = "attributeName")
                public String attributeName;

                @SerializedName(alternate = "CheckNotNull", value = "checkNotNull")
                public boolean checkNotNull;

                /**
                 * Lets a lookup carry a constraint name. This is how dateConstraintDependencies
                 * entries, typed as FieldDependency, carry one.
                 */
                @SerializedName(alternate = "ConstraintName", value = "constraintName")
                public String constraintName;

                @SerializedName(alternate = "ExpectedValues", value = "expectedValues")
                public List<String> expectedValues;

                @SerializedName(alternate = "Field", value = "field")
                public String field;

                @SerializedName(alternate = "FormPart", value = "formPart")
                public String formPart;

                @SerializedName(alternate = "IsObject", value = "isObject")
                public boolean isObject;

                @SerializedName(alternate = "LookupField", value = "lookupField")
                public String lookupField;

                @SerializedName(alternate = "LookupFormPart", value = "lookupFormPart")
                public String lookupFormPart;

                @SerializedName(alternate = "ObjectKeyAndValue", value = "objectKeyAndValue")
                public Map<String, String> objectKeyAndValue;

                @SerializedName(alternate = "ObjectKeyAndValues", value = "objectKeyAndValues")
                public Map<String, List<String>> objectKeyAndValues;

            }
        }

        /**
         * One form input. It holds layout numbers, component names, state flags, options,
         * validation rules and remote-loading settings, plus helpers that extract option values.
         */
        public static class Field implements Serializable {

            @SerializedName(alternate = "AddOn", value = "addOn")
            public String addOn;

            /**
             * columnNumber, order and rowNumber are primitive ints, so each reads as 0 when
             * absent. Code that sorts by them sees missing entries first.
             */
            @SerializedName(alternate = "ColumnNumber", value = "columnNumber")
            public int columnNumber;

            @SerializedName(alternate = "Component", value = "component")
            public String component;

            @SerializedName(alternate = "ComponentVariants", value = "componentVariants")
            public List<String> componentVariants;

            /**
             * Declared as Object, so Gson picks the Java type from the JSON token. A string gives
             * String, a number gives Double, true gives Boolean, an object gives LinkedTreeMap and
             * an array gives ArrayList; "defaultValue": 5 arrives as 5.0.
             */
            @SerializedName(alternate = "DefaultValue", value = "defaultValue")
            public Object defaultValue;

            @SerializedName(alternate = "DisabledDateConfig", value = "disabledDateConfig")
            public DisabledDateConfig disabledDateConfig;

            @SerializedName(alternate = "HierarchySelectionConfigs", value = "hierarchySelectionConfigs")
            public List<HierarchySelectionConfig> hierarchySelectionConfigs;

            /**
             * isDisabled, isRequired, isVisible and loadImmediately are Boolean wrappers and stay
             * null when the key is missing. Treat null separately from false before unboxing.
             */
            @SerializedName(alternate = "IsDisabled", value = "isDisabled")
            public Boolean isDisabled;

            @SerializedName(alternate = "IsRequired", value = "isRequired")
            public Boolean isRequired;

            @SerializedName(alternate = "IsVisible", value = "isVisible")
            public Boolean isVisible;

            @SerializedName(alternate = "Label", value = "label")
            public String label;

            @SerializedName(alternate = "LoadImmediately", value = "loadImmediately")
            public Boolean loadImmediately;

            @SerializedName(alternate = "Name", value = "name")
            public String name;

            /**
             * Each map is expected to hold a key entry and a value entry, spelled either
             * "Key"/"Value" or "key"/"value". The getOptionsValue helpers below read this list
             * only.
             */
            @SerializedName(alternate = "OptionsWithKeyValue", value = "optionsWithKeyValue")
            public List<Map<String, String>> optionsWithKeyValue;

            /**
             * None of this class's helper methods read this list; it is returned only through its
             * getter.
             */
            @SerializedName(alternate = "OptionsWithLabel", value = "optionsWithLabel")
            public List<Map<String, String>> optionsWithLabel;

            @SerializedName(alternate = "Order", value = "order")
            public int order;

            @SerializedName(alternate = "PartName", value = "partName")
            public String partName;

            @SerializedName(alternate = "RemoteUrl", value = "remoteUrl")
            public String remoteUrl;

            @SerializedName(alternate = "ResponseDataPath", value = "responseDataPath")
            public List<String> responseDataPath;

            @SerializedName(alternate = "RowNumber", value = "rowNumber")
            public int rowNumber;

            /**
             * The key is spelled "selfDisabledDependency", while the element type is
             * SelfDisableDependency.
             */
            @SerializedName(alternate = "SelfDisabledDependency", value = "selfDisabledDependency")
            public List<SelfDisableDependency> selfDisabledDependency;

            @SerializedName(alternate = "Validations", value = "validations")
            public Validations validations;

            @SerializedName(alternate = "Value", value = "value")
            public String value;

            public String getAddOn() {
                return addOn;
            }

            public int getColumnNumber() {
                return columnNumber;
            }

            public String getComponent() {
                return component;
            }

            public List<String> getComponentVariants() {
                return componentVariants;
            }

            public Object getDefaultValue() {
                return defaultValue;
            }

            public DisabledDateConfig getDisabledDateConfig() {
                return disabledDateConfig;
            }

            public List<HierarchySelectionConfig> getHierarchySelectionConfigs() {
                return hierarchySelectionConfigs;
            }

            public Boolean getIsDisabled() {
                return isDisabled;
            }

            public Boolean getIsRequired() {
                return isRequired;
            }

            public Boolean getIsVisible() {
                return isVisible;
            }

            public String getLabel() {
                return label;
            }

            public Boolean getLoadImmediately() {
                return loadImmediately;
            }

            public String getName() {
                return name;
            }

            /**
             * Collects the value entry of every option map, in list order. A null or empty options
             * list gives an empty, non-null list.
             */
            public List<String> getOptionsValue() {
                List<String> values = new ArrayList<>();

                if (!CollectionUtils.isEmpty(optionsWithKeyValue)) {
                    for (Map<String, String> map : optionsWithKeyValue) {
                        // The capitalised key wins when both spellings exist. If neither exists,
                        // the else branch picks "value" and map.get returns null, so a null is
                        // added. For example, [{"Value":"A"},{"value":"b"},{"Key":"k"}] gives
                        // ["A","b",null].
                        String valueProp = map.containsKey("Value") ? "Value" : "value";
                        values.add(map.get(valueProp));
                    }
                }
                return values;
            }

            /**
             * Returns the values whose key is in keys, following the order of optionsWithKeyValue
             * rather than the order of keys. Duplicate options give duplicate values.
             */
            public List<String> getOptionsValueFromKey(List<String> keys) {
                List<String> values = new ArrayList<>();

                if (!CollectionUtils.isEmpty(optionsWithKeyValue)) {
                    for (Map<String, String> map : optionsWithKeyValue) {
                        // Key and value spellings are resolved per map, so one list may mix "Key"
                        // maps and "key" maps.
                        String keyProp = map.containsKey("Key") ? "Key" : "key";
                        String key = map.get(keyProp);
                        String valueProp = map.containsKey("Value") ? "Value" : "value";
                        String value = map.get(valueProp);

                        // The null checks come first, so keys is dereferenced only for an option
                        // that has both a key and a value. A null keys list with no such options
                        // returns empty instead of throwing. Example: options
                        // {"Key":"1","Value":"One"} and {"key":"2","value":"Two"} with keys ["2"]
                        // give ["Two"].
                        if (value != null && key != null && keys.contains(key)) {
                            values.add(value);
                        }
                    }
                }
                return values;
            }

            /**
             * Same extraction as getOptionsValue(), optionally preceded by the field label. The
             * label can act as a first placeholder entry, so real options start at index 1.
             */
            public List<String> getOptionsValue(boolean includeLabel) {
                List<String> values = new ArrayList<>();
                if (includeLabel) {
                    // The list is still empty here, so inserting at index 0 is the same as
                    // appending. The label is added even when it is null, and the result then
                    // starts with null.
                    values.add(0, label);
                }
                if (!CollectionUtils.isEmpty(optionsWithKeyValue)) {
                    for (Map<String, String> map : optionsWithKeyValue) {
                        String valueProp = map.containsKey("Value") ? "Value" : "value";
                        values.add(map.get(valueProp));
                    }
                }
                return values;
            }

            public List<Map<String, String>> getOptionsWithKeyValue() {
                return optionsWithKeyValue;
            }

            public List<Map<String, String>> getOptionsWithLabel() {
                return optionsWithLabel;
            }

            public int getOrder() {
                return order;
            }

            public String getPartName() {
                return partName;
            }

            public String getRemoteUrl() {
                return remoteUrl;
            }

            public List<String> getResponseDataPath() {
                return responseDataPath;
            }

            public int getRowNumber() {
                return rowNumber;
            }

            public List<SelfDisableDependency> getSelfDisabledDependency() {
                return selfDisabledDependency;
            }

            public Validations getValidations() {
                return validations;
            }

            public String getValue() {
                return value;
            }

            /**
             * Date-disabling settings. dates, daysOfMonth, ranges, from and to are kept as raw
             * strings and are not parsed here; days is a list of Integer.
             */
            public static class DisabledDateConfig implements Serializable {

                @SerializedName(alternate = "Dates", value = "dates")
                public String dates;

                @SerializedName(alternate = "Days", value = "days")
                public List<Integer> days;

                @SerializedName(alternate = "DaysOfMonth", value = "daysOfMonth")
                public String daysOfMonth;

                @SerializedName(alternate = "From", value = "from")
                public String from;

                @SerializedName(alternate = "Ranges", value = "ranges")
                public String ranges;

                @SerializedName(alternate = "To", value = "to")
                public String to;

                public String getDates() {
                    return dates;
                }

                public List<Integer> getDays() {
                    return days;
                }

                public String getDaysOfMonth() {
                    return daysOfMonth;
                }

                public String getFrom() {
                    return from;
                }

                public String getRanges() {
                    return ranges;
                }

                public String getTo() {
                    return to;
                }
            }

            /**
             * Holds only the "and" list of rules. The nested Or type has no fields and is not one
             * of this class's fields.
             */
            public static class Validations implements Serializable {

                @SerializedName(alternate = "And", value = "and")
                public List<And> and;

                public List<And> getAnd() {
                    return and;
                }

                public static class And implements Serializable {

                    /**
                     * Each And entry is one rule: a type string with optional min and max, a regex
                     * and a message. The type string selects which of those apply, and nothing
                     * here enforces that.
                     */
                    @SerializedName(alternate = "ErrorMessage", value = "errorMessage")
                    public String errorMessage;

                    /**
                     * A nullable Boolean, null when the key is absent.
                     */
                    @SerializedName(alternate = "IsBackendValidation", value = "isBackendValidation")
                    public Boolean isBackendValidation;

                    /**
                     * max and min are primitive ints that read 0 when absent. A rule that omits
                     * "max" therefore looks like max 0 to any caller reading it.
                     */
                    @SerializedName(alternate = "Max", value = "max")
                    public int max;

                    @SerializedName(alternate = "Min", value = "min")
                    public int min;

                    /**
                     * Stored as a plain string; it is not compiled or checked for valid syntax
                     * here.
                     */
                    @SerializedName(alternate = "Regex", value = "regex")
                    public String regex;

                    @SerializedName(alternate = "Type", value = "type")
                    public String type;

                    public String getErrorMessage() {
                        return errorMessage;
                    }

                    public Boolean getIsBackendValidation() {
                        return isBackendValidation;
                    }

                    public int getMax() {
                        return max;
                    }

                    public int getMin() {
                        return min;
                    }

                    public String getRegex() {
                        return regex;
                    }

                    public String getType() {
                        return type;
                    }
                }

                /**
                 * Has no fields, so deserializing any JSON object into it keeps nothing.
                 */
                public static class Or implements Serializable {
                }
            }

            /**
             * Settings for one level of a hierarchical selection. level and order are primitive
             * ints that read 0 when absent, and types and optionDisplayKeys are plain string
             * lists.
             */
            public static class HierarchySelectionConfig implements Serializable {

                @SerializedName(alternate = "Label", value = "label")
                public String label;

                @SerializedName(alternate = "Level", value = "level")
                public int level;

                @SerializedName(alternate = "OptionDisplayKeys", value = "optionDisplayKeys")
                public List<String> optionDisplayKeys;

                @SerializedName(alternate = "Order", value = "order")
                public int order;

                @SerializedName(alternate = "Types", value = "types")
                public List<String> types;

                public String getLabel() {
                    return label;
                }

                public int getLevel() {
                    return level;
                }

                public List<String> getOptionDisplayKeys() {
                    return optionDisplayKeys;
                }

                public int getOrder() {
                    return order;
                }

                public List<String> getTypes() {
                    return types;
                }

            }
        }

        /**
         * A named section of the form. Identity is defined by name plus formName only, so two
         * parts that differ in order, title or type still count as equal.
         */
        public static class Part implements Comparable<Part>, Serializable {

            @SerializedName(alternate = "FormName", value = "formName")
            public String formName;

            @SerializedName(alternate = "IsVisible", value = "isVisible")
            public Boolean isVisible;

            @SerializedName(alternate = "Name", value = "name")
            public String name;

            @SerializedName(alternate = "Order", value = "order")
            public int order;

            @SerializedName(alternate = "RawDataName", value = "rawDataName")
            public String rawDataName;

            @SerializedName(alternate = "Title", value = "title")
            public String title;

            @SerializedName(alternate = "Type", value = "type")
            public String type;

            /**
             * Equality uses name and formName only, matching hashCode, so Parts behave
             * consistently as keys in hash sets and maps.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Comparing getClass() instead of using instanceof means an instance of a subclass
                // never equals a plain Part, even with the same name and formName.
                if (o == null || o.getClass() != this.getClass()) return false;
                Part part = (Part) o;
                // Objects.equals treats two nulls as equal. Two parts that both lack a name and
                // share a formName compare as equal.
                return Objects.equals(part.name, name) && Objects.equals(part.formName, formName);
            }

            /**
             * Built from the same two fields as equals, so equal parts always hash alike; order,
             * title and type do not affect the hash.
             */
            @Override
            public int hashCode() {
                return Objects.hash(name, formName);
            }

            public String getFormName() {
                return formName;
            }

            public Boolean getIsVisible() {
                return isVisible;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public String getRawDataName() {
                return rawDataName;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            /**
             * The result depends only on equals, never on the order field. Equal name and formName
             * give 0, and any other pair gives 1 whichever side is the receiver. For example, part
             * A compared with part B gives 1, and B compared with A also gives 1.
             */
            @Override
            public int compareTo(Part part) {
                if (this.equals(part)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

    }

}
