# Build step (see prepare-android.sh): merges the app's manifest with the <application> entries of
# every library's manifest (providers, services, activities, receivers, meta-data), as a debug
# build's manifest merger does, so that the libraries' components start under Robolectric.
import glob, sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
T = "{http://schemas.android.com/tools}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", T[1:-1])
t, package = sys.argv[1], sys.argv[2]
tree = ET.parse("src/main/AndroidManifest.xml")
app = tree.getroot().find("application")
have = {(e.tag, e.get(A + "name")): e for e in app}
for path in sorted(glob.glob(t + "/aar-x/*/AndroidManifest.xml")):
    root = ET.fromstring(open(path, encoding="utf-8").read().replace("${applicationId}", package))
    lib_app, lib_package = root.find("application"), root.get("package", "")
    for e in (lib_app if lib_app is not None else []):
        if e.get(T + "node") == "remove":
            continue
        name = e.get(A + "name")
        if name and name.startswith("."):
            e.set(A + "name", lib_package + name)
        key = (e.tag, e.get(A + "name"))
        if key in have:  # the same component in several libraries: its children are joined
            known = {(c.tag, c.get(A + "name")) for c in have[key]}
            have[key].extend(c for c in e if (c.tag, c.get(A + "name")) not in known)
        else:
            app.append(e)
            have[key] = e
tree.write(t + "/AndroidManifest.xml", encoding="utf-8", xml_declaration=True)
