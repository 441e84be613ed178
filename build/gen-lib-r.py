# Build step (see prepare-android.sh): writes each library's R class with just the symbols of its own
# R.txt, taking the ids that aapt gave them in the app's merged R.txt.
import collections, os, sys
merged_txt, out_dir = sys.argv[1], sys.argv[2]
ids = {}
for line in open(merged_txt):
    jtype, rtype, name, value = line.rstrip("\n").split(" ", 3)
    ids[(rtype, name)] = (jtype, value)
for lib in sys.argv[3:]:
    package, r_txt = lib.split("=", 1)
    fields = collections.defaultdict(list)
    for line in open(r_txt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in ids:
            jtype, value = ids[(parts[1], parts[2])]
            fields[parts[1]].append(f"    public static {jtype} {parts[2]} = {value};")
    if not fields:
        continue
    d = os.path.join(out_dir, *package.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for rtype, lines in sorted(fields.items()):
            f.write(f"  public static final class {rtype} {{\n" + "\n".join(lines) + "\n  }\n")
        f.write("}\n")
