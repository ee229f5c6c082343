// Stand-in for an AndroidX internal type (a type only).
package data;

public class Payload {
}
