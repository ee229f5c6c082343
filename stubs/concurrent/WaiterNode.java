// Stand-in for an AndroidX internal type (a type only).
package concurrent;

public class WaiterNode {
}
