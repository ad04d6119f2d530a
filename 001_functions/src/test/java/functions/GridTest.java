package functions;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.RemoteWebDriver;

import parameters.pdParams;

/** Browser sessions besides local Chrome: Chrome on the Selenium Grid that stubs/grid/start runs on
 *  localhost:4444; Firefox and IE, whose drivers can't be had here, get as far as starting them. */
public class GridTest {

	@Test
	public void ChromeOnTheGridSignsInToPD() throws Exception
	{
		// the grid's browser runs as another user: it gets a copy of the stand-in that it may read
		Path page = Files.createTempFile("pd", ".html");
		Files.copy(new File("stubs/pd/index.html").toPath(), page, StandardCopyOption.REPLACE_EXISTING);
		// Readable by all users, so the grid's browser can open the copy.
		Files.setPosixFilePermissions(page, PosixFilePermissions.fromString("rw-r--r--"));

		pdParams Params = TestSupport.NewParams("Grid");
		Params.driver = Global.CreateWebDriver(Params, "Chrome", "localhost:4444", false);
		try {
			assertTrue(Params.driver instanceof RemoteWebDriver);
			// CreateWebDriver gives the remote window a size of 1280x980.
			assertEquals(new Dimension(1280, 980), Params.driver.manage().window().getSize());
			Global.LaunchBrowser(Params, page.toUri().toString());
			Global.PDLogin(Params, "qa", "secret");
			assertEquals(1, Params.driver.findElements(By.id("CoPolicyCreateSelectHTML_DynamicStore_ButtonCreatePolicy")).size());
		} finally {
			// The remote session and the copied page are released even when an assertion fails.
			Global.CloseBrowser(Params);
			Files.delete(page);
		}
	}

	@Test
	public void FirefoxAndIEAskForTheirDrivers()
	{
		pdParams Params = TestSupport.NewParams("NoDriver");
		// The IE driver points at a path that does not exist, so starting IE fails with that path
		// in its message.
		System.setProperty("webdriver.ie.driver", "/nonexistent/IEDriverServer");
		// "FireFox" still reaches the Firefox driver, whose error names firefox.
		WebDriverException e = assertThrows(WebDriverException.class, () -> Global.CreateWebDriver(Params, "FireFox", "Local", true));
		assertTrue(e.getMessage().contains("firefox"));
		IllegalStateException eIE = assertThrows(IllegalStateException.class, () -> Global.CreateWebDriver(Params, "IE", "Local", false));
		assertTrue(eIE.getMessage().contains("/nonexistent/IEDriverServer"));
		// the grid has no Firefox node
		assertThrows(WebDriverException.class, () -> Global.CreateWebDriver(Params, "Firefox", "localhost:4444", false));
	}
}
