// Build step run by the pom (exec-maven-plugin, phase initialize) with Java's single-file source launcher:
//   java tools/FilterSources.java <src dir> <out dir> <excludes file>
// Copies <src dir> into <out dir>, leaving out the files that <excludes file> lists (one path a line,
// relative to <src dir>): the first-commit files that do not compile yet. Both compilers and kapt read
// <out dir>. This step and build-excludes.txt go once the list is empty.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class FilterSources {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]), out = Paths.get(args[1]), list = Paths.get(args[2]);
    Set<String> excluded = Files.readAllLines(list).stream().map(String::trim)
        .filter(s -> !s.isEmpty() && !s.startsWith("#")).collect(Collectors.toSet());
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    int copied = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        if (excluded.remove(rel)) continue;
        Path dest = out.resolve(rel);
        Files.createDirectories(dest.getParent());
        Files.copy(f, dest);
        copied++;
      }
    }
    if (!excluded.isEmpty()) throw new IllegalStateException("build-excludes.txt lists missing files: " + excluded);
    System.out.println("[FilterSources] " + copied + " files copied to " + out);
  }
}
