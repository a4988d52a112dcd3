package app.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class GsonFactory implements ExclusionStrategy {

    /**
     * Registers this class as strategy for both serialization and deserialization, so only fields
     * carrying @SerializedName are written and read. Everything else keeps gson's defaults.
     */
    public static Gson createGson() {
        GsonFactory strategy = new GsonFactory();
        return new GsonBuilder().setExclusionStrategies(strategy).create();
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        return field.getAnnotation(SerializedName.class) == null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        return false;
    }
}
