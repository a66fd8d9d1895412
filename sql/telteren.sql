-- Schema di jGeprom 1.0: caricare come root (mariadb -u root < sql/telteren.sql)
CREATE DATABASE IF NOT EXISTS telteren;

CREATE TABLE IF NOT EXISTS telteren.promem (
    ID BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    scadenza DATE,
    descrizione VARCHAR(255),
    ggpreavviso INT,
    messaggio TEXT
);

CREATE USER IF NOT EXISTS 'user'@'localhost' IDENTIFIED BY '';
GRANT ALL PRIVILEGES ON telteren.* TO 'user'@'localhost';
