package app.network;

public class ApiUrls {
    public static String categoryVideosUrl = "http://videoapi.example/AdminPanelV4/" + "getdatacategorywisev2.php", allCategoriesUrl = "http://videoapi.example/AdminPanelV4/" + "getallcategoryv2.php", downloadCountUrl = "http://videoapi.example/AdminPanelV4/" + "countterdownload.php";
}//ApiUrls
