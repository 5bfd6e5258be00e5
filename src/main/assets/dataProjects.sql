-- Schema of dataProjects.sqlite (h.a.a.h0.database.ProjectDatabase, version 3): saved projects.
-- Written by EditorActivity's finish button, read by ProjectDatabase.loadProjects by column index,
-- rows removed by DeleteProjectListener. Column order is the one loadProjects reads:
-- tbnumberproject 1 urlmp3; tbimages 1 path; tbproject 1 positon .. 14 endFrame; tbarr* 2 (and 3).
-- Rebuild: sqlite3 dataProjects.sqlite < dataProjects.sql
CREATE TABLE tbnumberproject (numberproject INTEGER, urlmp3 TEXT);
CREATE TABLE tbimages (numberproject INTEGER, path TEXT);
CREATE TABLE tbproject (numberproject INTEGER, positon INTEGER, typetheme INTEGER, textcontent TEXT,
    textFont TEXT, textSize INTEGER, textColor INTEGER, textColorShadow INTEGER, textDx REAL,
    textDy REAL, radiusShadow REAL, dxShadow REAL, dyShadow REAL, startFrame INTEGER, endFrame INTEGER);
CREATE TABLE tbarrColorAlpha (numberproject INTEGER, position INTEGER, arrColorAlpha INTEGER);
CREATE TABLE tbarrColorShadowAlpha (numberproject INTEGER, position INTEGER, arrColorShadowAlpha INTEGER);
CREATE TABLE tbarrTextSize (numberproject INTEGER, position INTEGER, arrTextSize INTEGER);
CREATE TABLE tbarrDxDy (numberproject INTEGER, position INTEGER, dx REAL, dy REAL);
PRAGMA user_version = 3;
