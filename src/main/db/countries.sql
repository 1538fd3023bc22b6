-- Source of assets/databases/countries.db (SqliteDbHelper): python3 -c "import sqlite3; sqlite3.connect('countries.db').executescript(open('countries.sql').read())"
PRAGMA page_size = 1024;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE countries (id INTEGER PRIMARY KEY, name TEXT NOT NULL, phonecode INTEGER NOT NULL);
INSERT INTO countries VALUES
 (1, 'Australia', 61), (2, 'Canada', 1), (3, 'India', 91), (4, 'Singapore', 65),
 (5, 'United Arab Emirates', 971), (6, 'United Kingdom', 44), (7, 'United States', 1);
CREATE TABLE states (id INTEGER PRIMARY KEY, name TEXT NOT NULL, country_id INTEGER NOT NULL);
INSERT INTO states VALUES
 (1, 'Delhi', 3), (2, 'Karnataka', 3), (3, 'Maharashtra', 3), (4, 'Ontario', 2),
 (5, 'England', 6), (6, 'Dubai', 5), (7, 'California', 7), (8, 'New South Wales', 1);
CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT NOT NULL, state TEXT NOT NULL, country_id INTEGER NOT NULL, state_id INTEGER NOT NULL);
INSERT INTO city VALUES
 (1, 'New Delhi', 'Delhi', 3, 1), (2, 'Bengaluru', 'Karnataka', 3, 2), (3, 'Mysuru', 'Karnataka', 3, 2),
 (4, 'Mumbai', 'Maharashtra', 3, 3), (5, 'Pune', 'Maharashtra', 3, 3), (6, 'Toronto', 'Ontario', 2, 4),
 (7, 'London', 'England', 6, 5), (8, 'Dubai', 'Dubai', 5, 6), (9, 'San Francisco', 'California', 7, 7),
 (10, 'Sydney', 'New South Wales', 1, 8);
PRAGMA user_version = 1;
