-- Schema of db_favorite_videos.sqlite (FavoriteDbHelper, version 3): the favourite templates.
-- Column order is the one FavoriteDbHelper.getFavorites reads by index (0 downloads, 1 video_link,
-- 3 id_vid, 4 category, 5 title, 6 videoThumb, 7 video_zip); 2 is the row id.
-- Rebuild: sqlite3 db_favorite_videos.sqlite < db_favorite_videos.sql
CREATE TABLE tb_favorite (
    downloads TEXT,
    video_link TEXT,
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    id_vid TEXT,
    category TEXT,
    title TEXT,
    videoThumb TEXT,
    video_zip TEXT
);
PRAGMA user_version = 3;
