#!/usr/bin/env python3
"""Unpacks the AARs' classes into OUT_DIR/aar-classes (Maven puts no AAR on a class path), then
compiles the app's res/ and manifest, with the res/ of every AAR, into one resource APK
(OUT_DIR/resources.ap_) and the R classes, using Debian's aapt against framework-res.apk.

Usage: android.py AAR_DIR OUT_DIR
The AARs' values are rewritten where this aapt is older than the AARs: <id> tags, <macro>
aliases (inlined), forward @id references in layouts, fraction dimens and android: attributes re-declared with a format. exoplayer-ui's res/ is
left out: media3-ui declares the same attributes, and the app uses media3.
"""
import io, os, re, subprocess, sys, zipfile

aar_dir, out = sys.argv[1], sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_API = 29  # framework-res.apk's level: folders for later levels are left out
# android: attributes newer than framework-res.apk, with their ids from android-all: taken out of
# the styleables before aapt and put back into the R classes after it (their ids sort last).
LATER_ATTRS = {"lStar": 0x01010647}
SKIP = {"com.google.android.exoplayer__exoplayer-ui"}
res_out = os.path.join(out, "aar-res")
classes = os.path.join(out, "aar-classes")
if not os.path.exists(os.path.join(classes, ".done")):
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aar_dir)):
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for jar in [m for m in z.namelist() if m == "classes.jar" or re.match(r"libs/[^/]+\.jar$", m)]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                    j.extractall(classes, [m for m in j.namelist() if not m.startswith("META-INF/")])
    open(os.path.join(classes, ".done"), "w").close()
# Kotlin finds top-level functions and properties of a library (remember, dp, padding, ...) only
# through its META-INF/*.kotlin_module file, so those are kept (the rest of META-INF is not).
if not os.path.exists(os.path.join(classes, ".kotlin_modules")):
    for name in sorted(os.listdir(aar_dir)):
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
            for jar in [m for m in z.namelist() if m == "classes.jar" or re.match(r"libs/[^/]+\.jar$", m)]:
                with zipfile.ZipFile(io.BytesIO(z.read(jar))) as j:
                    j.extractall(classes, [m for m in j.namelist() if re.match(r"META-INF/[^/]+\.kotlin_module$", m)])
    open(os.path.join(classes, ".kotlin_modules"), "w").close()
packages, res_dirs = set(), []
macros = {}
pending = []
later = set()
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith(".aar"):
        continue
    lib = name[:-4]
    dest = os.path.join(res_out, lib)
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        packages.add(re.search(r'package="([^"]+)"', manifest).group(1))
        if lib in SKIP:
            continue
        members = [m for m in z.namelist() if m.startswith("res/") and not m.endswith("/")
                   and int((re.search(r"-v(\d+)/", m) or [0, 0])[1]) <= FRAMEWORK_API]
        if not members:
            continue
        for m in members:
            target = os.path.join(dest, m)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            data = z.read(m)
            if m.endswith(".xml"):
                text = data.decode("utf-8")
                if not m.startswith("res/values"):
                    text = text.replace('"@id/', '"@+id/')
                for mname, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[mname] = value
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                for attr in LATER_ATTRS:
                    for styleable in re.findall(r'<declare-styleable name="([^"]+)">(?:(?!</declare)[\s\S])*'
                                                r'<attr name="android:%s"/>' % attr, text):
                        later.add((styleable, attr))
                    text = re.sub(r'\s*<attr name="android:%s"/>' % attr, "", text)
                pending.append((target, text))
            else:
                open(target, "wb").write(data)
    res_dirs.append(os.path.join(dest, "res"))
for target, text in pending:
    text = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    open(target, "w", encoding="utf-8").write(text)

gen = os.path.join(out, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
app_pkg = re.search(r'package="([^"]+)"', open(os.path.join(root, "src/main/AndroidManifest.xml")).read()).group(1)
extra = sorted(packages | set(open(os.path.join(root, "build/r-packages.txt")).read().split()) - {app_pkg})
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
       "-S", os.path.join(root, "src/main/res")]
for d in res_dirs:
    cmd += ["-S", d]
assets = os.path.join(root, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["-J", gen, "-F", os.path.join(out, "resources.ap_")]
code = subprocess.run(cmd).returncode
if code:
    sys.exit(code)
# One full R, in the app's package, without comments and with open nested classes; every other
# package's R extends it, so a library's R.id.x resolves to the same field (the JVM looks fields
# up in super classes), and 183 copies of a 3 MB class are not compiled.
main_r = os.path.join(gen, *app_pkg.split("."), "R.java")
text = re.sub(r"/\*[\s\S]*?\*/", "", open(main_r).read())
text = re.sub(r"\n\s*\n", "\n", text).replace("public static final class", "public static class")
for styleable, attr in sorted(later):
    m = re.search(r"public static final int\[\] %s = \{([^}]*)\};" % styleable, text)
    ids = [int(i, 16) for i in m.group(1).replace("\n", " ").split(",") if i.strip()]
    pos = sum(1 for i in ids if i < LATER_ATTRS[attr])
    ids.insert(pos, LATER_ATTRS[attr])
    text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable,
                  lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= pos)) + ";", text)
    text = text.replace(m.group(0), "public static final int[] %s = {%s};\n"
                        "        public static final int %s_android_%s = %d;"
                        % (styleable, ", ".join("0x%08x" % i for i in ids), styleable, attr, pos))
open(main_r, "w").write(text)
types = re.findall(r"public static class (\w+) \{", text)
for pkg in extra:
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = "".join("    public static final class %s extends %s.R.%s {}\n" % (t, app_pkg, t) for t in types)
    open(path, "w").write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))
