// Stand-in for Glance's FixedColorProvider (R8 name G0.g_2): one colour day and night.
package G0

class g_2(color: Long) : A0.a_2(color, color)
