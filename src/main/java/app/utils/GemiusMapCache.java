/*
 * Loads a JSON config cached as gemius_map.json under the app cache directory, maps it with
 * JsonMapper and sorts its targets into three lookup maps. All four are held in static fields. The
 * first successful getGemiusMap call fills the fields; until then every getter returns null. The
 * identifier getters are independent of the loaded data and each returns the same fixed string.
 */
package app.utils;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import util.FileUtils;
import gemius.GemiusConfig;
import gemius.GemiusConfigGroup;
import gemius.GemiusTarget;
import mapper.JsonMapper;
import json.JsonObjectSource;

public final class GemiusMapCache {

    private static GemiusConfig gemiusMap;
    private static HashMap<Long, GemiusTarget> regularMap;
    private static HashMap<Long, GemiusTarget> negOneMap;
    private static HashMap<Long, GemiusTarget> negTwoMap;

    public static GemiusConfig getGemiusMap(Context ctx){
        // Loads at most once: after a successful parse the cached object is returned without
        // touching disk again.
        if(gemiusMap == null){
            //Try to deserialize from disk
            try {
                File gemiusDir = FileUtils.getFile(ctx, "gemius",
                        "gemius_map.json", ctx.getCacheDir().getAbsolutePath());
                // A missing file leaves everything null, and the next call tries again.
                if(gemiusDir != null && gemiusDir.exists()){
                    String json = FileUtils.readFile(gemiusDir);
                    JSONObject obj = new JSONObject(json);
                    JsonObjectSource src = new JsonObjectSource(obj);
                    JsonMapper<GemiusConfig> mapper = new JsonMapper<>(GemiusConfig.class);
                    // If reading or parsing throws, the exception is printed below and the fields
                    // stay null, so a later call retries.
                    GemiusConfig map = mapper.parse(null, "", src);
                    gemiusMap = map;
                    // The three maps are created only after parsing succeeds, so they stay null if
                    // the file never loads.
                    regularMap = new HashMap<>();
                    negOneMap = new HashMap<>();
                    negTwoMap = new HashMap<>();
                    if(gemiusMap != null && gemiusMap.getGroups() != null){
                        for(int i=0; i<gemiusMap.getGroups().length; i++){
                            GemiusConfigGroup group = gemiusMap.getGroups()[i];
                            if(group.getTargets() != null){
                                for(int j=0; j<group.getTargets().length; j++){
                                    GemiusTarget target = group.getTargets()[j];
                                    // Targets with id -1 or -2 go into their own maps keyed by the
                                    // owning group's id; all others are keyed by their own id. A
                                    // duplicate key overwrites, so the last one read wins; for
                                    // example, two -1 targets in group 7 leave only the second
                                    // under key 7.
                                    if(target.getId() == -1){
                                        negOneMap.put(group.getId(), target);
                                    } else if(target.getId() == -2){
                                        negTwoMap.put(group.getId(), target);
                                    } else {
                                        regularMap.put(target.getId(), target);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        return gemiusMap;
    }

    /**
     * Same fixed string as every other identifier getter in this class.
     */
    public static String getHomeIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    public static String getCategoryIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    public static String getArticleIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    public static String getGalleryIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    public static String getVideoIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    public static String getSearchIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    public static String getBookmarksIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }
    public static String getDefaultIdentifier(){
        final String val = "YOUR_GEMIUS_IDENTIFIER";
        return val;
    }

    /**
     * These return the live static maps, not copies, and are null before a successful load.
     */
    public static HashMap<Long, GemiusTarget> getNegTwoMap() {
        return negTwoMap;
    }

    public static HashMap<Long, GemiusTarget> getNegOneMap() {
        return negOneMap;
    }

    public static HashMap<Long, GemiusTarget> getRegularMap() {
        return regularMap;
    }
}
