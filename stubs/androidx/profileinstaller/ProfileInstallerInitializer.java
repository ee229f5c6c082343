// Stand-in for AndroidX ProfileInstaller's ProfileInstallerInitializer (a type only).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
