package app.network;

public class ApiUrls {
    /**
     * The tasks pass these through resolve, so this host applies only when app.server is unset.
     */
    public static String categoryVideosUrl = "http://videoapi.example/AdminPanelV4/" + "getdatacategorywisev2.php", allCategoriesUrl = "http://videoapi.example/AdminPanelV4/" + "getallcategoryv2.php", downloadCountUrl = "http://videoapi.example/AdminPanelV4/" + "countterdownload.php";

    // The one setting that points the app at another server: system property "app.server" (e.g.
    // http://127.0.0.1:8080) replaces scheme and host of each server URL (doubled slashes in the
    // path made single); unset, the URL is kept.
    public static String resolve(String url) {
        String base = System.getProperty("app.server");
        return base == null || base.isEmpty() ? url : base + url.substring(url.indexOf('/', url.indexOf("://") + 3)).replaceAll("/{2,}", "/");
    }
}//ApiUrls
