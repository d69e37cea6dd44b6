// Stand-in for a Compose snapshot apply observer under its obfuscated name.
package F5

interface y_2
