package es.telretor.myjobsitesupport.serverapp;

import org.junit.Test;

/**
 * Starts the app as Android would and prints the texts of its first screen:
 * mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        for (String text : shownTexts(launch().getWindow().getDecorView())) System.out.println(text);
    }
}
