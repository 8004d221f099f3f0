#!/usr/bin/env python3
"""Build step run by Maven in generate-sources.

Unpacks the AndroidX and Material AARs (their classes go on the class paths), rewrites the
aapt2-only syntax of their res/ for Debian's aapt, runs aapt over the app's and the libraries'
resources to write R.java and the resources apk, and writes Robolectric's test_config.properties.

Usage: resources.py BASEDIR AAR_DIR TARGET_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack(aars, classes):
    """Unzips each .aar beside itself and merges its jars' classes into one folder."""
    os.makedirs(classes, exist_ok=True)
    libs = []
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        folder = os.path.join(aars, name[:-4])
        if not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(folder)
            for root, _, files in os.walk(folder):
                for f in files:
                    if f.endswith(".jar"):
                        with zipfile.ZipFile(os.path.join(root, f)) as jar:
                            jar.extractall(classes, [n for n in jar.namelist()
                                                     if not n.startswith("META-INF/")])
        libs.append(folder)
    return libs


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="(android:[^"]+)"', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def read_macros(libs):
    """Collects every library's <macro> values: aapt knows no @macro references."""
    macros = {}
    for lib in libs:
        for root, _, files in os.walk(os.path.join(lib, "res")):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    with open(os.path.join(root, f), encoding="utf-8") as fh:
                        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fh.read()))
    return macros


def rewrite_res(lib, out, macros):
    """Copies lib/res to out with the aapt2-only syntax rewritten."""
    src = os.path.join(lib, "res")
    if os.path.isdir(out):
        shutil.rmtree(out)
    os.makedirs(out)
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(out, folder))
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, os.path.join(out, folder, f))
                continue
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            if folder.startswith("values"):
                text = rewrite_values(text)
            else:
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            with open(os.path.join(out, folder, f), "w", encoding="utf-8") as fh:
                fh.write(text)


def main(base, aars, target):
    libs = unpack(aars, os.path.join(target, "aar-classes"))
    res_dirs, packages = [os.path.join(base, "src/main/res")], []
    macros = read_macros(libs)
    for lib in libs:
        if not os.path.isdir(os.path.join(lib, "res")):
            continue
        with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as fh:
            packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
        out = os.path.join(target, "libres", os.path.basename(lib))
        rewrite_res(lib, out, macros)
        res_dirs.append(out)
    gen = os.path.join(target, "generated-sources/r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, "resources.apk")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join(sorted(set(packages))),
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, "generated-test-resources/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\n" % apk)
        fh.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
        fh.write("android_merged_assets=%s\n" % os.path.join(base, "src/main/assets"))
        fh.write("android_custom_package=com.best.deskclock\n")


if __name__ == "__main__":
    main(*sys.argv[1:4])
