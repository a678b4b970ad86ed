/*
 * Wraps one YAML file and its parsed configuration, plus static helpers that check for and create
 * folders, check for files and copy a stream into a new file. existsFile takes the same folder,
 * name and ending parts as the constructor, so a check and a later YamlManager point at the same
 * file.
 */
package me.Normerix.MuteSystem.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file, folder/name.ending, read once at construction; the static helpers make folders
 * and copy bundled files.
 */
public class YamlManager {

    //----------------------------------------------------//

    private File file;
    private YamlConfiguration yamlConfiguration;

    //----------------------------------------------------//

    public YamlManager(String folder, String name, String ending) {
        // For folder plugins/MuteSystem/Languages, name lang_en and ending yml, this is
        // plugins/MuteSystem/Languages/lang_en.yml.
        file = new File(folder, name + "." + ending);
        yamlConfiguration = YamlConfiguration.loadConfiguration(file);
    }

    //----------------------------------------------------//

    public static boolean existsFolder(String parent, String name) {
        // A plain file of that name gives false.
        return new File(parent, name).isDirectory();
    }

    public static void createFolder(String parent, String name) {
        // Creates any missing parent folders too; the boolean result of mkdirs is ignored.
        new File(parent, name).mkdirs();
    }

    public static boolean existsFile(String folder, String name, String ending) {
        return new File(folder, name + "." + ending).exists();
    }

    public static void copy(InputStream inputStream, File file) {
        try (InputStream input = inputStream) {
            // Without copy options, Files.copy refuses an existing target with
            // FileAlreadyExistsException, which is printed here, so an existing file is left
            // untouched; the stream is closed either way.
            Files.copy(input, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------------------//

    public String get(String path) {
        // Reads the configuration parsed at construction, so edits made to the file afterwards are
        // not seen; a path with no value gives null.
        return yamlConfiguration.getString(path);
    }

    public File getFile() {
        return file;
    }

    public YamlConfiguration getYamlConfiguration() {
        return yamlConfiguration;
    }

    //----------------------------------------------------//

}
